/*
 * Forwards a long press on the indicator's container to ClippedIndicator.onLongClick and returns
 * its result, which is always true.
 */
package com.allara.foodbasics.ui;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final ClippedIndicator indicator;

    public LongClickListener(ClippedIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public boolean onLongClick(View view) {
        return indicator.onLongClick();
    }
}
