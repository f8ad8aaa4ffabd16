// Stand-in for the flyer SDK (not served by any registry): the scrolling view of a flyer's pages.
package com.fenrolor.sfml.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** Scrolls the pages vertically (the stand-in does not zoom). */
public class ZoomScrollView extends ScrollView {

    public ZoomScrollView(Context context) {
        super(context);
    }

    public ZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Scrolls to the top of a page; the page's view carries the tag "sfml-page-NUMBER". */
    public void scrollToPage(int page) {
        View marker = findViewWithTag("sfml-page-" + page);
        if (marker == null) {
            return;
        }
        int top = 0;
        for (View view = marker; view != null && view != this;
                view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            top += view.getTop();
        }
        smoothScrollTo(0, top);
    }
}
