package com.allara.foodbasics.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.metro.foodbasics.R;

/**
 * Builder whose dialogs always use the progress layout as content and cannot be cancelled by the
 * user.
 */
public final class ProgressDialogBuilder extends AlertDialog.Builder {
    public ProgressDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public final AlertDialog create() {
        // The content view is set inside create() itself, so it overrides any view set on the
        // builder earlier.
        setView(LayoutInflater.from(getContext()).inflate(R.layout.ui_progress_dialog, null, false));
        setCancelable(false);
        return super.create();
    }
}
