package splash;

import com.allara.foodbasics.feature.SplashActivity;

/**
 * The generated component is cast to this type to inject a SplashActivity.
 */
public interface SplashActivityInjector {
    /**
     * Fills the activity's injected fields; call it before they are read.
     */
    void injectSplashActivity(SplashActivity activity);
}
