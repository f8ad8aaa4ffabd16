/*
 * A FrameLayout that can carry a custom highlighted drawable state. Its children reflect that
 * state because each added child duplicates the parent's state.
 */
package app.storefront.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.metro.foodbasics.R;

public final class HighlightableFrameLayout extends FrameLayout {
    public static final int[] HIGHLIGHTED_STATE_SET = {R.attr.state_category_highlighted};
    public boolean highlighted = false;

    public HighlightableFrameLayout(Context context) {
        super(context, null, 0);
    }

    @Override // android.view.ViewGroup
    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        // ViewGroup's other addView overloads end up here, so every child, whichever way it is
        // added, mirrors this layout's drawable state, highlight included.
        view.setDuplicateParentStateEnabled(true);
        super.addView(view, index, layoutParams);
    }

    @Override // android.view.View
    public final int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so the highlighted attribute has room when it is merged in.
        int[] merge = super.onCreateDrawableState(extraSpace + 1);
        if (this.highlighted) {
            View.mergeDrawableStates(merge, HIGHLIGHTED_STATE_SET);
        }
        return merge;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        // Rebuilding the drawable state makes onCreateDrawableState run again with the new flag.
        refreshDrawableState();
    }
}
