/*
 * RecyclerView calls getItemOffsets for each item to reserve space and calls onDraw to paint the
 * dividers. Both methods read the same drawable and orientation flag, and the offsets use the
 * drawable's intrinsic width or height.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable between the items of a list, below each item or, when horizontal, to
 * the right of each item; the last item gets no divider.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public final boolean horizontal;

    public DividerDecoration(Drawable divider) {
        this(divider, false);
    }

    public DividerDecoration(Drawable divider, boolean horizontal) {
        this.divider = divider;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION is returned for views no longer tied to an adapter item; skipping those
        // views and the last adapter item leaves their offsets at zero.
        if (divider == null || position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            return;
        }
        if (horizontal) {
            outRect.right = divider.getIntrinsicWidth();
        } else {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // Loops over laid-out children, not adapter items, and stops one short: with 3 children,
        // dividers are drawn after children 0 and 1.
        int count = parent.getChildCount();
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom());
            } else {
                // Example: a child ending at 200 with bottomMargin 8 and a drawable 2 pixels high
                // gets a divider from 208 to 210, spanning the width inside the padding.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + divider.getIntrinsicHeight());
            }
            divider.draw(canvas);
        }
    }
}
