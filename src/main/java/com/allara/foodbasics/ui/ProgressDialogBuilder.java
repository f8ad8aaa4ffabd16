package com.allara.foodbasics.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertController;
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
    public final AlertDialog a() {
        AlertController.AlertParams params = this.a;
        // The content view is set inside a() itself, so it overrides any view set on the builder
        // earlier.
        params.p = LayoutInflater.from(params.a).inflate(R.layout.ui_progress_dialog, null, false);
        params.k = false;
        return super.a();
    }
}
