/*
 * A SwipeRevealLayout with changed touch interception and measuring. After a down event, moves
 * that stay within 4dp of the down x are left to the children, and the first move past that hands
 * the rest of the gesture to the base class. Measuring sizes the layout from its children, then
 * fixes each child's height to that size unless it wraps content and widens match-parent children
 * to the chosen width.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

public class FixedSwipeRevealLayout extends SwipeRevealLayout {

    /**
     * The x of the last down event, or -1 once a move has left the dead zone.
     */
    public float lastTouchX = -1;

    public FixedSwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moves within 4dp of the touch-down point are not intercepted
            if (lastTouchX != -1
                    && !(event.getX() < lastTouchX - 4 * getContext().getResources().getDisplayMetrics().density)
                    && !(event.getX() > lastTouchX + 4 * getContext().getResources().getDisplayMetrics().density)) {
                // Example: density 2.75 gives an 11px zone. With a down at 100, a move to 108
                // returns here and a move to 112 does not.
                return false;
            }
            // The reset makes later moves in this gesture skip the dead-zone test and always reach
            // the base class.
            lastTouchX = -1;
            return super.onInterceptTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() < 2) {
            throw new RuntimeException("Layout must have two children");
        }

        ViewGroup.LayoutParams params = getLayoutParams();

        int desiredWidth = 0;
        int desiredHeight = 0;

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int primaryWidth = 0;
        int primaryHeight = 0;
        int secondaryWidth = 0;
        int secondaryHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            final ViewGroup.LayoutParams lp = child.getLayoutParams();

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // First pass: only children with wrap_content height count toward primaryHeight, and
            // only when getDragEdge() is 1 or 2. All other children feed secondaryHeight. Widths
            // follow the same rule with edges 4 or 8.
            if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT && (getDragEdge() == 1 || getDragEdge() == 2)) {
                primaryHeight = Math.max(child.getMeasuredHeight(), primaryHeight);
            } else {
                secondaryHeight = Math.max(child.getMeasuredHeight(), secondaryHeight);
            }
            if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT && (getDragEdge() == 4 || getDragEdge() == 8)) {
                primaryWidth = Math.max(child.getMeasuredWidth(), primaryWidth);
            } else {
                secondaryWidth = Math.max(child.getMeasuredWidth(), secondaryWidth);
            }
        }

        // If no child qualifies, the tallest or widest of the other children is used instead.
        if (primaryHeight == 0) {
            primaryHeight = secondaryHeight;
        }
        if (primaryWidth == 0) {
            primaryWidth = secondaryWidth;
        }

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(primaryWidth, widthMode);
        // Height is forced to EXACTLY, so children that don't wrap content are stretched to
        // primaryHeight; width keeps the parent's mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(primaryHeight, MeasureSpec.EXACTLY);

        // Both now equal the primary sizes, not the sizes the parent offered.
        int widthAvailable = MeasureSpec.getSize(widthMeasureSpec);
        int heightAvailable = MeasureSpec.getSize(heightMeasureSpec);

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp != null) {
                // This writes into the children's own layout params, so fixed pixel values replace
                // match_parent and stay until changed.
                if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                    lp.height = MeasureSpec.getSize(heightMeasureSpec);
                }
                if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    lp.width = MeasureSpec.getSize(widthMeasureSpec);
                }
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        desiredHeight = primaryHeight;
        desiredWidth = primaryWidth;

        desiredWidth += getPaddingLeft() + getPaddingRight();
        desiredHeight += getPaddingTop() + getPaddingBottom();

        int width = widthAvailable;
        int height = heightAvailable;

        // Outside EXACTLY, match_parent takes widthAvailable and AT_MOST caps the padded size at
        // it. For example, primaryWidth 300 with 16px padding gives 300 under AT_MOST and 316
        // under UNSPECIFIED. Height follows the same rules.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                desiredWidth = widthAvailable;
            }
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(desiredWidth, widthAvailable);
            } else {
                width = desiredWidth;
            }
        }

        if (heightMode != MeasureSpec.EXACTLY) {
            if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                desiredHeight = heightAvailable;
            }
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(desiredHeight, heightAvailable);
            } else {
                height = desiredHeight;
            }
        }

        setMeasuredDimension(width, height);
    }
}
