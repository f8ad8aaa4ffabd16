/*
 * FrameLayout that, while disallowIntercept is set, asks its parent before each touch dispatch not
 * to intercept, so gestures inside stay with its children. When the flag is false, no request is
 * made.
 */
package app.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.FrameLayout;

public final class TouchInterceptFrameLayout2 extends FrameLayout {
    public boolean disallowIntercept;

    public TouchInterceptFrameLayout2(Context context) {
        super(context);
        this.disallowIntercept = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The request is repeated on every event because a ViewGroup resets the disallow flag at
        // the start of each gesture.
        if (this.disallowIntercept) {
            ViewParent parent = getParent();
            boolean disallow = this.disallowIntercept;
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(disallow);
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public void setDisallowParentIntercept(boolean disallow) {
        this.disallowIntercept = disallow;
    }
}
