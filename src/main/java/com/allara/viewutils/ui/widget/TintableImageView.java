/*
 * Image view that tints its drawable from a ColorStateList, read from a layout attribute or passed
 * to setColorFilter(ColorStateList); on each drawable state change the color for the current state
 * is applied as an SRC_IN color filter.
 */
package com.allara.viewutils.ui.widget;

import res.App;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

@Deprecated
public class TintableImageView extends AppCompatImageView {

    /**
     * Current tint list; while null, state changes apply no tint.
     */
    public ColorStateList tintList;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs != null) {
            // Index 0 of the styled attribute array is read as the tint list; with null attrs,
            // tintList stays null.
            TypedArray a = context.obtainStyledAttributes(attrs, App.TintableImageViewAttrs, 0, 0);
            tintList = a.getColorStateList(0);
            a.recycle();
        }
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // Only stateful lists are reapplied here, so a state such as pressed can swap the color; 0
        // is used when no state in the list matches.
        if (tintList != null && tintList.isStateful()) {
            int[] drawableState = getDrawableState();
            int newColor = tintList.getColorForState(drawableState, 0);
            setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
        }
    }

    public ColorStateList getColorStateListFilter() {
        return tintList;
    }

    /**
     * Stores the list and applies its color for the current state at once; the list must be
     * non-null, since getColorForState is called on it.
     */
    public void setColorFilter(ColorStateList tintList) {
        this.tintList = tintList;
        int[] drawableState = getDrawableState();
        int newColor = tintList.getColorForState(drawableState, 0);
        setColorFilter(newColor, PorterDuff.Mode.SRC_IN);
    }
}
