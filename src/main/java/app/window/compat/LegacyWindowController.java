/*
 * Sets a light or dark status bar using only deprecated window flags and decor view system UI
 * visibility flags. It works on the window held by BaseWindowController and overrides only the
 * status bar setter.
 */
package app.window.compat;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class LegacyWindowController extends BaseWindowController {
    @SuppressWarnings("deprecation")
    public LegacyWindowController(@NonNull Window window) {
        super(window);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void setLightStatusBar(boolean isLight) {
        final var window = this.window;
        // Translucent status is cleared and bar backgrounds enabled first, because the light
        // bar flag only applies when the window draws the bar itself.
        if (isLight) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            final var decorView = window.getDecorView();
            var flags = decorView.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        } else {
            // The dark case only clears the light flag. The translucent and bar-background window
            // flags changed by the light case are left as they are.
            final var decorView = window.getDecorView();
            var flags = decorView.getSystemUiVisibility();
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(flags);
        }
    }
}
