package com.allara.foodbasics.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

/**
 * Shows a form's error text.
 */
public final class ErrorDisplay {

    private ErrorDisplay() {
    }

    /**
     * Sets the text and makes the view visible, and dismisses the progress dialog if one is given.
     * A view already unbound (null) is left alone.
     */
    public static void showError(TextView errorText, int message, Dialog progressDialog) {
        // The dialog is dismissed before and apart from the view check, so it closes even when the
        // view is already unbound.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (errorText != null) {
            errorText.setText(message);
            errorText.setVisibility(View.VISIBLE);
        }
    }
}
