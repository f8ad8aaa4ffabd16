/*
 * Adapts a data-binding InverseBindingListener to TitledInputText.TextChangeListener, so each text
 * change the input view reports calls onChange and the binding reads the new value back.
 */
package com.allara.foodbasics.ui;

import android.view.View;

import androidx.databinding.InverseBindingListener;

public final class InverseBindingTextListener implements TitledInputText.TextChangeListener {
    public final InverseBindingListener listener;

    public InverseBindingTextListener(InverseBindingListener inverseBindingListener) {
        this.listener = inverseBindingListener;
    }

    @Override
    public final void onChanged(View view, String str) {
        InverseBindingTextListener pending = TitledInputText.pendingListener;
        this.listener.onChange();
    }
}
