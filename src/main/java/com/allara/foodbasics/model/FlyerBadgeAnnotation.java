/*
 * Turns a tap annotation on a flyer page into a badge to draw. The product id is read from the
 * annotation's JSON object under "id", the badge occupies the same tap rectangle, and the drawable
 * defaults to the badge icon resource. Two badges are equal when all four edges of their
 * rectangles and their product ids match.
 */
package com.allara.foodbasics.model;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.metro.foodbasics.R;

import app.ui.JsonHelper;

public class FlyerBadgeAnnotation {

    private Long productId;
    private Drawable drawable;
    private RectF rectF;

    public FlyerBadgeAnnotation(Context context, FlyerTapAnnotation tapAnnotation) {
        this(tapAnnotation, ContextCompat.getDrawable(context, R.drawable.ic_flyer_badge_annotation));
    }

    public FlyerBadgeAnnotation(FlyerTapAnnotation tapAnnotation, Drawable drawable) {
        // Without a JSON object the constructor returns early, leaving productId, rectF and
        // drawable all null.
        if (tapAnnotation.getObject() == null) return;
        this.productId = JsonHelper.getLong(tapAnnotation.getObject(), "id");
        this.rectF = tapAnnotation.getTapRect();
        this.drawable = drawable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FlyerBadgeAnnotation that = (FlyerBadgeAnnotation) o;

        return  that.rectF.top != this.rectF.top
                || that.rectF.bottom != this.rectF.bottom
                || that.rectF.right != this.rectF.right
                || that.rectF.left != this.rectF.left
                || !that.productId.equals(this.productId) ? false : true;
    }

    @Override
    public int hashCode() {
        // Only the rectangle feeds the hash and productId is left out, so badges on the same
        // rectangle share a hash value.
        return rectF.hashCode();
    }

    public Drawable getBadgeDrawable() {
        return this.drawable;
    }

    public RectF getBadgeRect() {
        return this.rectF;
    }

    /**
     * Always true, whatever the badge.
     */
    public boolean isZoomIndependent() {
        return true;
    }
}
