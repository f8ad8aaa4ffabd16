/*
 * Plain stand-in of the interactive info window library's TouchInterceptFrameLayout (the library
 * is not served here); only what the app uses: a FrameLayout that holds the map and the info
 * window containers above it.
 */
package com.appolica.interactiveinfowindow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TouchInterceptFrameLayout extends FrameLayout {

    public TouchInterceptFrameLayout(Context context) {
        super(context);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
