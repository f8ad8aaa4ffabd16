package com.allara.foodbasics.ui;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.metro.foodbasics.R;

/**
 * The "sorry" dialog shown when the product finder can't be opened; its only button closes it.
 */
public final class ErrorDialog {
    public final AlertDialog.Builder builder;
    public final Activity activity;

    public ErrorDialog(Context context, Activity activity) {
        this.builder = new AlertDialog.Builder(context);
        this.activity = activity;
    }

    public final void setupTitle() {
        builder.setTitle(R.string.sorry);
    }

    public final void setupMessage() {
        builder.setMessage(R.string.unavailable_product_finder_message);
    }

    /** Shown only while the activity is still alive. */
    public final void show() {
        if (!activity.isFinishing()) {
            builder.setPositiveButton(android.R.string.ok, null).show();
        }
    }
}
