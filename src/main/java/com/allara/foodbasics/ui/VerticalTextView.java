/*
 * Draws a text view turned a quarter turn by swapping width and height in measure and layout, then
 * rotating the canvas before drawing. Bottom vertical gravity in the layout is taken to mean
 * bottom-to-top text. It is replaced by top gravity and recorded in topDown, which draw uses to
 * pick the rotation direction.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * For vertical TextViews
 */
public class VerticalTextView extends AppCompatTextView {
    /**
     * true means text reads top to bottom (clockwise turn), false bottom to top.
     */
    final boolean topDown;
    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gravity = getGravity();
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else {
            topDown = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs are passed swapped so the text measures as if horizontal, then the result is
        // transposed; text measuring 200x40 reports 40x200.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        // Keeps the origin but transposes the size, so a 40-wide, 200-tall slot becomes a 200x40
        // frame matching the unrotated text.
        return super.setFrame(left, top, left + (bottom - top), top + (right - left));
    }

    @Override
    public void draw(Canvas canvas) {
        if (topDown) {
            // Shifting by the height before a clockwise turn keeps the rotated text in view; the
            // other branch shifts down by the width before turning counterclockwise.
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }
        // Clips in the rotated coordinates to the unrotated text bounds.
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.draw(canvas);
    }
}
