package support;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hit tests of touch events against views anywhere on screen.
 */
public final class ViewTouchUtils {

    private ViewTouchUtils() {
    }

    /**
     * Whether the event's screen position falls inside the view's bounds on screen; a missing
     * view is never touched.
     */
    public static boolean isTouchInside(View view, MotionEvent event) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Raw coordinates are relative to the screen, matching getLocationOnScreen.
        float x = event.getRawX();
        float y = event.getRawY();
        // Left and top are inclusive, right and bottom exclusive: a 100-wide view at x 20 covers
        // 20 up to, but not including, 120.
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }
}
