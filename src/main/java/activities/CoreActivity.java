package activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * AppCompat root of the application's activities. The splash hooks do nothing here; the splash
 * and navigation screens override them.
 */
public abstract class CoreActivity extends AppCompatActivity {

    /**
     * Called once the splash screen has been shown.
     */
    public void markSplashShown() {
    }

    /**
     * Called when the data sync is ready; finishedEarly tells a sync that ended before the splash
     * delay.
     */
    public void onDataReady(boolean finishedEarly) {
    }
}
