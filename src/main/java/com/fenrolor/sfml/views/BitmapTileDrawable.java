/*
 * Draws one remote tile image stretched over the drawable's bounds and loads it lazily. The bounds
 * field is tested against the viewport last passed to onViewportChanged. While the tile lies
 * within one viewport size of it, draw asks the fetcher registered with the service locator for
 * the image. onBitmapLoaded stores the result and invalidates, so the next draw paints it. Once
 * the tile drifts farther away, draw drops the bitmap.
 */
package com.fenrolor.sfml.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import bitmaps.BitmapLoader;

import locator.ServiceLocator;

import model.TileSpec;

public final class BitmapTileDrawable extends BitmapDrawable implements BitmapLoader.BitmapCallback, ZoomScrollView.ZoomChangeListener {

    public TileSpec tileSpec;
    public float zoom = 1.0f;
    public Bitmap bitmap;
    public final RectF viewport = new RectF();
    public final RectF bounds = new RectF();

    public BitmapTileDrawable() {
        new RectF();
    }

    @Override
    public final void onBitmapFailed() {
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidateSelf();
    }

    @Override
    public final void onScrollEnd() {
    }

    @Override
    public final void setZoom(float zoom) {
        if (this.zoom != zoom) {
            this.zoom = zoom;
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // The test uses the bounds field, which is separate from getBounds() used for painting.
        if (!isNearViewport()) {
            // Dropping the reference far from view leaves nothing drawn, and a new fetch starts
            // when the tile comes near again.
            this.bitmap = null;
            return;
        }
        Bitmap current = this.bitmap;
        if (current == null) {
            // A fetch starts only with a non-empty imageUrl and a registered fetcher. Each draw
            // that still finds no bitmap issues it again.
            if (isNearViewport() && this.tileSpec != null && !TextUtils.isEmpty(this.tileSpec.imageUrl)) {
                BitmapLoader.Fetcher fetcher = ServiceLocator.get(BitmapLoader.class).fetcher;
                if (fetcher != null) {
                    fetcher.fetch(this.tileSpec.imageUrl, this);
                }
            }
            return;
        }
        // A null source rect draws the whole bitmap scaled to fill getBounds().
        canvas.drawBitmap(current, null, getBounds(), null);
    }

    @Override
    public final void onViewportChanged(boolean scrolling, boolean zooming, float left, float top, float right, float bottom) {
        this.viewport.set(left, top, right, bottom);
        invalidateSelf();
    }

    // True when the bounds overlap the viewport grown by its own size on each side.
    public final boolean isNearViewport() {
        return this.bounds.intersects(this.viewport.left - this.viewport.width(), this.viewport.top - this.viewport.height(), this.viewport.right + this.viewport.width(), this.viewport.bottom + this.viewport.height());
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final int getIntrinsicWidth() {
        return (int) (this.tileSpec == null ? 0.0f : this.tileSpec.width);
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) (this.tileSpec == null ? 0.0f : this.tileSpec.height);
    }
}
