/*
 * Image view that shows the swipe indicator drawable and wraps its content. It puts the
 * xsmall_space dimension as padding on the left and right and keeps the existing top and bottom
 * padding.
 */
package com.allara.foodbasics.ui;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.metro.foodbasics.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class SwipeIndicatorView extends AppCompatImageView {
    /**
     * Only a Hilt fragment context wrapper is accepted as the context.
     */
    public SwipeIndicatorView(ViewComponentManager.FragmentContextWrapper wrapper) {
        super(wrapper, null);
        setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        setImageResource(R.drawable.ic_swipe_indicator);
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.xsmall_space);
        setPadding(dimensionPixelSize, this.getPaddingTop(), dimensionPixelSize, this.getPaddingBottom());
    }
}
