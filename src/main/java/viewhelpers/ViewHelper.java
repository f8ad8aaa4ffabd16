package viewhelpers;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Runs an action once the view has been laid out: at once when it already is, otherwise after its
 * next layout.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void runWithView(Runnable action, View view) {
        // A pending layout request means the size may still change, so the action waits for the
        // next pass.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            action.run();
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first, so the action runs once even if layout repeats.
                v.removeOnLayoutChangeListener(this);
                action.run();
            }
        });
    }
}
