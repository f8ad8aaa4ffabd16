package app.card.injection;

import com.allara.foodbasics.feature.card.LandscapeBarcodeActivity;

/**
 * The component from InjectableActivity.generatedComponent() is cast to this to inject a LandscapeBarcodeActivity.
 */
public interface ActivityInjectionEntryPoint {
  void injectActivity(LandscapeBarcodeActivity activity);
}
