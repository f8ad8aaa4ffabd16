// Stand-in for the swipe-reveal layout library (com.chauthai.swipereveallayout), which is not served
// here: a plain ViewGroup with only the members the project calls. The last child is the front
// view; the first child is the view revealed behind it when the front is dragged (or opened) away
// from the drag edge.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

public class SwipeRevealLayout extends ViewGroup {
    public static final int STATE_CLOSE = 0;
    public static final int STATE_CLOSING = 1;
    public static final int STATE_OPEN = 2;
    public static final int STATE_OPENING = 3;
    public static final int STATE_DRAGGING = 4;

    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;
    public static final int DRAG_EDGE_TOP = 4;
    public static final int DRAG_EDGE_BOTTOM = 8;

    public interface DragStateChangeListener {
        void onDragStateChanged(int state);
    }

    public int state = STATE_CLOSE;
    /**
     * layoutCount has no counterpart in the library; in this stub it only counts the calls to
     * onLayout.
     */
    public int layoutCount = 0;
    public boolean aborted = false;
    public final ViewDragHelper dragHelper;

    private int dragEdge = DRAG_EDGE_LEFT;
    private boolean lockDrag = false;
    private DragStateChangeListener dragStateChangeListener;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            dragEdge = attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "dragEdge", DRAG_EDGE_LEFT);
        }
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                aborted = false;
                return !lockDrag && child == mainView();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                int closed = getPaddingLeft();
                int open = openLeft();
                return Math.max(Math.min(closed, open), Math.min(Math.max(closed, open), left));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return secondaryWidth();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // This stub picks open or closed only by whether the front view was released past
                // the halfway point and ignores the release velocity, unlike the library, which
                // also opens or closes on a fast fling.
                int halfway = (getPaddingLeft() + openLeft()) / 2;
                boolean towardOpen = dragEdge == DRAG_EDGE_LEFT
                        ? releasedChild.getLeft() > halfway : releasedChild.getLeft() < halfway;
                if (towardOpen) {
                    open(true);
                } else {
                    close(true);
                }
            }

            @Override
            public void onViewDragStateChanged(int dragState) {
                if (dragState == ViewDragHelper.STATE_DRAGGING) {
                    setState(STATE_DRAGGING);
                } else if (dragState == ViewDragHelper.STATE_IDLE) {
                    setState(mainView() != null && mainView().getLeft() == getPaddingLeft() ? STATE_CLOSE : STATE_OPEN);
                }
            }
        });
    }

    private View mainView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int secondaryWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getMeasuredWidth();
    }

    private int openLeft() {
        // Only horizontal drags exist in this stub, so a top or bottom drag edge is handled here
        // like the right edge, unlike the library, which slides the front view vertically for
        // those edges.
        return dragEdge == DRAG_EDGE_LEFT ? getPaddingLeft() + secondaryWidth() : getPaddingLeft() - secondaryWidth();
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (dragStateChangeListener != null) {
                dragStateChangeListener.onDragStateChanged(newState);
            }
        }
    }

    public int getDragEdge() {
        return dragEdge;
    }

    public void setDragStateChangeListener(DragStateChangeListener listener) {
        dragStateChangeListener = listener;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public boolean isDragLocked() {
        return lockDrag;
    }

    public boolean isOpened() {
        return state == STATE_OPEN;
    }

    public boolean isClosed() {
        return state == STATE_CLOSE;
    }

    public void open(boolean animation) {
        aborted = false;
        View main = mainView();
        if (animation && main != null && dragHelper.smoothSlideViewTo(main, openLeft(), main.getTop())) {
            setState(STATE_OPENING);
            postInvalidateOnAnimation();
        } else {
            if (main != null) {
                main.offsetLeftAndRight(openLeft() - main.getLeft());
            }
            setState(STATE_OPEN);
        }
    }

    public void close(boolean animation) {
        aborted = false;
        View main = mainView();
        if (animation && main != null && dragHelper.smoothSlideViewTo(main, getPaddingLeft(), main.getTop())) {
            setState(STATE_CLOSING);
            postInvalidateOnAnimation();
        } else {
            if (main != null) {
                main.offsetLeftAndRight(getPaddingLeft() - main.getLeft());
            }
            setState(STATE_CLOSE);
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onInterceptTouchEvent(event);
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        aborted = false;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left;
            if (i == getChildCount() - 1) {
                // The front view sits closed, or open when the state says so.
                left = state == STATE_OPEN ? openLeft() : getPaddingLeft();
            } else {
                // The revealed view sits against the drag edge.
                left = dragEdge == DRAG_EDGE_LEFT ? getPaddingLeft() : r - l - getPaddingRight() - child.getMeasuredWidth();
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        layoutCount++;
    }
}
