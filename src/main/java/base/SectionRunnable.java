package base;

import android.app.Activity;
import android.content.Intent;

import com.allara.foodbasics.feature.navigation.NavigationActivity;

/**
 * Posted by the splash screen: opens the navigation screen on the given section (read there as
 * "notificationSection") and closes the splash.
 */
public final class SectionRunnable implements Runnable {
    public final Activity activity;
    public final int section;

    public SectionRunnable(Activity activity, int section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, NavigationActivity.class);
        // The key string must stay equal to the one the navigation screen reads.
        intent.putExtra("notificationSection", section);
        activity.startActivity(intent);
        // Finished after starting, so back from the navigation screen does not return to the
        // splash.
        activity.finish();
    }
}
