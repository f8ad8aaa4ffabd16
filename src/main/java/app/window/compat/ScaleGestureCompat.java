/*
 * Static pass-throughs that read and set quick scale on a ScaleGestureDetector, available from API
 * 19.
 */
package app.window.compat;

import android.os.Build;
import android.view.ScaleGestureDetector;

import androidx.annotation.RequiresApi;

@SuppressWarnings("deprecation")
public final class ScaleGestureCompat {
    /**
     * Calls the detector directly, so a null detector throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isQuickScaleEnabled(ScaleGestureDetector scaleGestureDetector){
        return scaleGestureDetector.isQuickScaleEnabled();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void setQuickScaleEnabled(ScaleGestureDetector scaleGestureDetector, boolean quickScaleEnabled) {
        scaleGestureDetector.setQuickScaleEnabled(quickScaleEnabled);
    }
}
