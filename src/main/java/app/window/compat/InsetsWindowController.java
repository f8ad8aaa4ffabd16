/*
 * Window appearance controller for API 30 and up. It sets light status and navigation bars two
 * ways at once: it updates the decor view's system UI visibility flags, then calls insets helpers
 * with the window's WindowInsetsController. Each setter sets the bar's bit when the bar should be
 * light and clears it otherwise, leaving other bits untouched.
 */
package app.window.compat;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import insets.InsetsAppearance;
import insets.InsetsAppearanceReset;

import support.SupportCalls;

import util.GeoUtils;

@RequiresApi(Build.VERSION_CODES.R)
public final class InsetsWindowController extends GeoUtils {
    public final WindowInsetsController insetsController;
    public final Window window;

    public InsetsWindowController(@NonNull Window window) {
        // The controller is read once here and reused by both setters.
        final var controller = window.getInsetsController();
        // allocated but not kept
        new androidx.collection.g<>();
        insetsController = controller;
        this.window = window;
    }

    @Override
    public final void setLightStatusBar(boolean isLight) {
        final var insetsController = this.insetsController;
        final var window = this.window;
        if (isLight) {
            // A null window skips only the flag update; the insets helper is still called.
            if (window != null) {
                final var decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                // OR sets only this bit, so visibility flags the decor view already has stay as
                // they are.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(flags);
            }
            InsetsAppearance.applyLightStatusBar(insetsController);
        } else {
            if (window != null) {
                final var decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                // AND with the complement clears only the light-status bit; for example, flags
                // with light status and light navigation keep only light navigation.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(flags);
            }
            InsetsAppearanceReset.clearLightStatusBar(insetsController);
        }
    }

    @Override
    public final void setLightNavigationBar(boolean isLight) {
        final var controller = insetsController;
        final var window = this.window;
        if (isLight) {
            if (window != null) {
                final var decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decorView.setSystemUiVisibility(flags);
            }
            // The light case goes through SupportCalls, while the clearing case below uses
            // InsetsAppearance.
            SupportCalls.applyLightNavigationBar(controller);
        } else {
            if (window != null) {
                final var decorView = window.getDecorView();
                int flags = decorView.getSystemUiVisibility();
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                decorView.setSystemUiVisibility(flags);
            }
            InsetsAppearance.clearLightNavigationBar(controller);
        }
    }
}
