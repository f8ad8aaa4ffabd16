package app.card.injection;

import com.allara.foodbasics.feature.card.LandscapeBarcodeActivity;

public final class ActivityInjector implements e.b_2 {

  public final InjectableActivity activity;

  public ActivityInjector(final InjectableActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    // The injected flag makes injection run at most once per activity, even if a() is called
    // again.
    if (!activity.injected) {
      activity.injected = true;
      ((ActivityInjectionEntryPoint) activity.i())
          .injectActivity((LandscapeBarcodeActivity) activity);
    }
  }
}
