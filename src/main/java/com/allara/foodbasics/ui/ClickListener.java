/*
 * Forwards a debounced click on the indicator's container to ClippedIndicator.onClick, which opens
 * the coupon summary screen.
 */
package com.allara.foodbasics.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClickListener extends DebouncingOnClickListener {
    public final ClippedIndicator indicator;

    public ClickListener(ClippedIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void doClick(View view) {
        indicator.onClick();
    }
}
