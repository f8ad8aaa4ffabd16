// Stand-in for the flyer SDK (not served by any registry): holds the pages and the page shortcuts.
package com.fenrolor.sfml.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import storefront.StoreState;

/**
 * Frame around the flyer's ZoomScrollView; the wayfinder delegates become a bar of page shortcuts
 * at its bottom.
 */
public class StorefrontLayout extends FrameLayout {
    private View wayfinderBar;

    public StorefrontLayout(Context context) {
        super(context);
    }

    public StorefrontLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StorefrontLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setWayfinderDelegates(List<StoreState.WayfinderDelegate> delegates) {
        if (wayfinderBar != null) {
            removeView(wayfinderBar);
            wayfinderBar = null;
        }
        if (delegates == null || delegates.isEmpty()) {
            return;
        }
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (StoreState.WayfinderDelegate delegate : delegates) {
            TextView label = new TextView(getContext());
            label.setText(delegate.label);
            label.setTextColor(Color.WHITE);
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            label.setPadding(padding, padding, padding, padding);
            label.setOnClickListener(v -> {
                ZoomScrollView pages = findPages();
                if (pages != null) {
                    pages.scrollToPage(delegate.page);
                }
            });
            row.addView(label);
        }
        HorizontalScrollView bar = new HorizontalScrollView(getContext());
        bar.setBackgroundColor(Color.argb(200, 0, 0, 0));
        bar.addView(row);
        wayfinderBar = bar;
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private ZoomScrollView findPages() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ZoomScrollView) {
                return (ZoomScrollView) getChildAt(i);
            }
        }
        return null;
    }
}
