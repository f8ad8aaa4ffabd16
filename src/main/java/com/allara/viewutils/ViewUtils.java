package com.allara.viewutils;

import android.view.View;

/**
 * View helpers of the view-utils package.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the same padding on all four sides of the view.
     */
    public static void setPadding(View view, int padding) {
        // Replaces whatever padding the view had on every side.
        view.setPadding(padding, padding, padding, padding);
    }
}
