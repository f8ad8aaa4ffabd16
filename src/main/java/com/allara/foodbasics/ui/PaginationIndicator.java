/*
 * Shows one swipe-indicator dot, wrapping its drawable with a small uniform padding. Callers
 * toggle its tint to mark which page is current.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.allara.viewutils.ViewUtils;
import com.metro.foodbasics.R;

public class PaginationIndicator extends AppCompatImageView {

    public PaginationIndicator(Context context) {
        super(context);
        init();
    }

    public PaginationIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PaginationIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so the image, padding and params are the same whether the view
     * is inflated or built in code.
     */
    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setImageResource(R.drawable.ic_swipe_indicator);

        ViewUtils.setPadding(this, getResources().getDimensionPixelSize(R.dimen.xsmall_space));
    }

    public void stateSelected(boolean isSelected) {
        // Tints the one drawable rather than swapping it: blackTwo marks the selected page,
        // whiteThree every other.
        setColorFilter(ContextCompat.getColor(getContext(), (isSelected ? R.color.blackTwo : R.color.whiteThree)));
    }
}
