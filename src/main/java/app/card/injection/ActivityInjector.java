package app.card.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.card.LandscapeBarcodeActivity;

public final class ActivityInjector implements OnContextAvailableListener {

  public final InjectableActivity activity;

  public ActivityInjector(final InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The injected flag makes injection run at most once per activity, even if it is called
    // again.
    if (!activity.injected) {
      activity.injected = true;
      ((ActivityInjectionEntryPoint) activity.generatedComponent())
          .injectActivity((LandscapeBarcodeActivity) activity);
    }
  }
}
