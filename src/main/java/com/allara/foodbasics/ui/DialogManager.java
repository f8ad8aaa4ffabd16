/*
 * Builds and shows a fullscreen AlertDialog from the layout in layoutRes, wiring its close button
 * and the button handlers queued by registerButton. Callers set layoutRes, and optionally
 * animationRes and touchListener, register handlers, then call show. show dismisses any dialog
 * still showing before creating a new one, and empties the handler queue afterwards, so handlers
 * must be registered again before each show. getInstance hands out one shared instance.
 */
package com.allara.foodbasics.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.metro.foodbasics.R;

import listeners.DismissClickListener;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogManager {
    public static DialogManager instance;
    /**
     * Pairs of an Integer view id and the DialogClickListener to run when the view with that id is
     * clicked.
     */
    public final ArrayList buttonHandlers = new ArrayList();
    public int animationRes;
    public AlertDialog dialog;
    public int layoutRes;
    public View.OnTouchListener touchListener;

    public interface DialogClickListener {
        void onButtonClick(View view, AlertDialog dialog);
    }

    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public final void registerButton(int viewId, DialogClickListener dialogClickListener) {
        buttonHandlers.add(new Pair(Integer.valueOf(viewId), dialogClickListener));
    }

    public final void show(Context context) {
        // A zero layout means there is nothing to inflate, so the current dialog is left as it is.
        if (this.layoutRes == 0) {
            return;
        }
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog_Fullscreen);
        View contentView = LayoutInflater.from(context).inflate(this.layoutRes, null,  false);
        builder.setView(contentView);
        this.dialog = builder.create();

        final View closeButton = contentView.findViewById(R.id.alertClose);
        if (closeButton != null) {
            closeButton.setOnClickListener(new DismissClickListener(5, this));
        }
        ArrayList arrayList = this.buttonHandlers;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            View button = contentView.findViewById(((Integer) pair.first).intValue());
            if (button != null) {
                button.setOnClickListener(new DialogItemClickListener(this, pair));
            }
        }
        // Handlers are cleared even when their id was not found in this layout, so those handlers
        // are dropped.
        arrayList.clear();
        if (this.animationRes != 0) {
            // The animation is set on the window attributes before show so that it applies to the
            // opening of the dialog.
            this.dialog.getWindow().getAttributes().windowAnimations = this.animationRes;
        }
        this.dialog.show();
        View.OnTouchListener onTouchListener = this.touchListener;
        if (onTouchListener != null) {
            contentView.setOnTouchListener(onTouchListener);
        }
    }

    public final void dismiss() {
        Dialog current = this.dialog;
        if (current != null && current.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
