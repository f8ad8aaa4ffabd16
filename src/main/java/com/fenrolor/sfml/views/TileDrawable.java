/*
 * Renders a tile pyramid described by an ItemListContent, whose scales give the content-space size
 * of a 256-pixel tile at each level. Each draw maps the whole view bounds and the viewport into
 * content space and picks the level whose tiles come out nearest 256 screen pixels. It then paints
 * level 0 across the whole view as a backdrop and the chosen level over the visible part. Tiles
 * come from the BitmapCache in the service locator. tileKeys records, per level, the keys this
 * drawable has registered on, and keys a pass no longer covers are released. content must be set
 * before bounds, since onBoundsChange derives the scale from it.
 */
package com.fenrolor.sfml.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import bitmaps.BitmapCache;
import bitmaps.BitmapLoader;

import java.util.HashSet;
import java.util.Iterator;

import locator.ServiceLocator;

import model.ItemListContent;

public final class TileDrawable extends Drawable implements BitmapCache.TileListener, ZoomScrollView.ZoomChangeListener {

    public final RectF tileDest = new RectF();
    public final Rect tileSrc = new Rect();
    /**
     * Region of content space the drawable shows. Tiles are clipped to it, and the canvas is
     * translated by its top-left corner.
     */
    public final RectF contentRect = new RectF();
    public float zoom = 1.0f;
    /**
     * Screen pixels per content unit at zoom 1, copied from scaleX in onBoundsChange.
     */
    public float baseScale = 1.0f;
    public float scaleX;
    public float scaleY;
    public ItemListContent content;
    public final RectF detailRect = new RectF();
    public final RectF baseRect = new RectF();
    /**
     * viewport and viewBounds share one coordinate space, which mapToContent maps onto
     * contentRect.
     */
    public final RectF viewport = new RectF();
    public final RectF viewBounds = new RectF();
    /**
     * Per level, the tile keys this drawable added itself to as a cache listener, kept so they can
     * be released later.
     */
    public final SparseArray<HashSet<String>> tileKeys = new SparseArray<>();

    @Override
    public final void onTileLoaded() {
        invalidateSelf();
    }

    @Override
    public final void onTilesEvicted() {
        // With no arguments, every level's keys are released, and a later draw registers again for
        // the tiles it still needs.
        releaseTilesExcept();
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
        if (this.content != null && this.content.scales != null && this.content.scales.length != 0) {
            RectF detail = this.detailRect;
            detail.set(this.viewport);
            mapToContent(detail);
            RectF base = this.baseRect;
            base.set(this.viewBounds);
            mapToContent(base);
            // Pick the level whose tiles come closest to 256 screen pixels at the current zoom.
            double targetSize = 256.0f / (this.baseScale * this.zoom);
            int level = 0;
            double bestDiff = Double.POSITIVE_INFINITY;
            double[] scales = this.content.scales;
            int length = scales.length;
            int index = 0;
            int position = 0;
            while (index < length) {
                double scale = scales[index];
                int nextPosition = position + 1;
                // Example: bounds 1000 pixels wide over content 4000 units wide give baseScale
                // 0.25. At zoom 2 the target is 512 units. With scales {1, 2, 4}, the tile sizes
                // 256, 512 and 1024 give diffs 256, 0 and 512, so level 1 wins. A tie keeps the
                // earlier level because the comparison is strict.
                double diff = Math.abs((256.0d * scale) - targetSize);
                if (diff < bestDiff) {
                    level = position;
                    bestDiff = diff;
                }
                index++;
                position = nextPosition;
            }
            // Every level except the backdrop and the chosen one is released before drawing, so
            // tiles from levels left behind by a zoom change are dropped.
            releaseTilesExcept(0, level);
            int save = canvas.save();
            // The translate comes after the scale, so it is in content units: a content point x
            // lands at (x - contentRect.left) * scaleX.
            canvas.scale(this.scaleX, this.scaleY);
            canvas.translate(-this.contentRect.left, -this.contentRect.top);
            // Level 0 is painted first so loaded detail tiles cover it. When level 0 is itself
            // chosen, one pass suffices.
            drawTiles(canvas, base, 0);
            if (level != 0) {
                drawTiles(canvas, detail, level);
            }
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onViewportChanged(boolean scrolling, boolean zooming, float left, float top, float right, float bottom) {
        if (this.viewport.left != left || this.viewport.right != right || this.viewport.top != top || this.viewport.bottom != bottom) {
            this.viewport.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public final void drawTiles(Canvas canvas, RectF rect, int level) {
        Bitmap bitmap;
        HashSet<String> keys = this.tileKeys.get(level);
        if (keys == null) {
            keys = new HashSet<>();
            this.tileKeys.put(level, keys);
        }
        // staleKeys starts as every key held for this level. Keys visited this pass are removed
        // from it, and whatever remains is released at the end.
        HashSet staleKeys = new HashSet();
        staleKeys.addAll(keys);
        double tileSize = this.content.scales[level] * 256.0d;
        // Row indices run from 0 to lastRow, and the top row may reach above the content. Example:
        // height 1000 and tileSize 256 give lastRow 3, and row 3 spans -24 to 232.
        int lastRow = (int) Math.floor(this.content.height / tileSize);
        float height = this.content.height;
        float fromTop = height - rect.top;
        // Rows are counted from the bottom edge of the content.
        int firstRow = Math.max((int) Math.floor((height - rect.bottom) / tileSize), 0);
        // Example: a rect from 0 to 300 vertically in content 1000 high with tileSize 256 gives
        // firstRow floor(700/256) = 2 and endRow min(ceil(1000/256), 3) = 3. Rows 2 and 3 together
        // cover -24 to 488.
        int endRow = Math.min((int) Math.ceil(fromTop / tileSize), lastRow);
        int firstColumn = Math.max((int) Math.floor(rect.left / tileSize), 0);
        int lastColumn = (int) Math.floor(rect.right / tileSize);
        // If the viewport misses the view entirely, the detail level is skipped. Every level but
        // 0, this one included, is released.
        if (level != 0 && !this.viewBounds.intersects(this.viewport.left, this.viewport.top, this.viewport.right, this.viewport.bottom)) {
            releaseTilesExcept(0);
            return;
        }
        for (int row = firstRow; row <= endRow; row++) {
            for (int column = firstColumn; column <= lastColumn; column++) {
                // Row r spans height - (r+1)*tileSize to height - r*tileSize, so row 0 sits at the
                // bottom.
                double top = this.content.height - (row + 1) * tileSize;
                double left = column * tileSize;
                this.tileDest.set((float) left, (float) top, (float) (left + tileSize), (float) (top + tileSize));
                RectF dest = this.tileDest;
                Rect src = this.tileSrc;
                // The source starts as the whole 256-pixel tile. Each edge sticking out of
                // contentRect is trimmed on both dest and src in proportion. Example: tileSize 512
                // with dest.top 128 units above contentRect.top gives src.top = 128/512*256 = 64.
                src.set(0, 0, 256, 256);
                if (dest.top < this.contentRect.top) {
                    src.top = (int) ((this.contentRect.top - dest.top) / tileSize * 256.0d);
                    dest.top = this.contentRect.top;
                }
                if (dest.bottom > this.contentRect.bottom) {
                    src.bottom = (int) ((1.0d - (dest.bottom - this.contentRect.bottom) / tileSize) * 256.0d);
                    dest.bottom = this.contentRect.bottom;
                }
                if (dest.left < this.contentRect.left) {
                    src.left = (int) ((this.contentRect.left - dest.left) / tileSize * 256.0d);
                    dest.left = this.contentRect.left;
                }
                if (dest.right > this.contentRect.right) {
                    src.right = (int) ((1.0d - (dest.right - this.contentRect.right) / tileSize) * 256.0d);
                    dest.right = this.contentRect.right;
                }
                String key = this.content.tilePrefix + level + "_" + column + "_" + row + ".jpg";
                // The key leaves staleKeys even when its clipped rect is empty, so it is not
                // released this pass.
                staleKeys.remove(key);
                if (!this.tileDest.isEmpty()) {
                    BitmapCache cache = ServiceLocator.get(BitmapCache.class);
                    // The lookups and the insertion into pending all happen under the cache's
                    // monitor, so a concurrent drawTiles call cannot start a second fetch for the
                    // same key in between.
                    synchronized (cache) {
                        BitmapCache.Entry ready = (BitmapCache.Entry) cache.loaded.get(key);
                        // A loaded entry is painted at once. A pending one only gains this
                        // drawable as a listener, and the tile stays blank until a later draw
                        // finds it loaded.
                        if (ready != null) {
                            ready.addListener(this);
                            bitmap = ready.bitmap;
                        } else {
                            bitmap = null;
                            if ((BitmapCache.Entry) cache.pending.get(key) != null) {
                                ((BitmapCache.Entry) cache.pending.get(key)).addListener(this);
                            } else {
                                // Reuse a pooled entry when one is available.
                                BitmapCache.Entry entry;
                                if (cache.pool.empty()) {
                                    entry = null;
                                } else {
                                    entry = cache.pool.pop();
                                }
                                if (entry == null) {
                                    entry = cache.new Entry(key);
                                } else {
                                    entry.key = key;
                                }
                                entry.addListener(this);
                                cache.pending.put(key, entry);
                                BitmapLoader.Fetcher fetcher = ServiceLocator.get(BitmapLoader.class).fetcher;
                                if (fetcher == null) {
                                    // Without a fetcher, the new pending entry is failed straight
                                    // away.
                                    entry.onBitmapFailed();
                                } else {
                                    fetcher.fetch(key, entry);
                                }
                            }
                        }
                    }
                    if (!keys.contains(key)) {
                        keys.add(key);
                    }
                } else {
                    bitmap = null;
                }
                if (bitmap != null) {
                    canvas.drawBitmap(bitmap, this.tileSrc, this.tileDest, null);
                }
            }
        }
        // Each key not seen this pass is released to the cache and removed from the level's set.
        Iterator iterator = staleKeys.iterator();
        while (iterator.hasNext()) {
            String staleKey = (String) iterator.next();
            ServiceLocator.get(BitmapCache.class).release(staleKey, this);
            keys.remove(staleKey);
        }
    }

    /**
     * Clips a view-space rect to viewBounds, then scales it onto contentRect by the size ratios.
     * Example: viewBounds 0 to 1000 and contentRect 0 to 4000 map 250 to 500 onto 1000 to 2000. A
     * null or empty rect is left alone. A zero-sized viewBounds, which makes a ratio NaN or
     * infinite, or no overlap empties it.
     */
    public final void mapToContent(RectF rect) {
        if (rect != null && !rect.isEmpty()) {
            float widthRatio = this.contentRect.width() / this.viewBounds.width();
            float heightRatio = this.contentRect.height() / this.viewBounds.height();
            if (!Float.isNaN(widthRatio) && !Float.isNaN(heightRatio) && !Float.isInfinite(widthRatio) && !Float.isInfinite(heightRatio)) {
                if (rect.setIntersect(rect, this.viewBounds)) {
                    rect.set(this.contentRect.left + ((rect.left - this.viewBounds.left) * widthRatio), this.contentRect.top + ((rect.top - this.viewBounds.top) * heightRatio), this.contentRect.left + ((rect.right - this.viewBounds.left) * widthRatio), this.contentRect.top + ((rect.bottom - this.viewBounds.top) * heightRatio));
                    return;
                }
                rect.setEmpty();
                return;
            }
            rect.setEmpty();
        }
    }

    /**
     * For each level below scales.length not listed, releases every held key and removes that
     * level's set.
     */
    public final void releaseTilesExcept(int... levels) {
        if (this.content != null && this.content.scales != null) {
            SparseBooleanArray keep = new SparseBooleanArray();
            for (int i = 0; i < levels.length; i++) {
                keep.put(levels[i], true);
            }
            for (int level = 0; level < this.content.scales.length; level++) {
                if (!keep.get(level, false)) {
                    HashSet<String> keys = this.tileKeys.get(level);
                    if (keys == null) {
                        keys = new HashSet<>();
                        this.tileKeys.put(level, keys);
                    }
                    if (!keys.isEmpty()) {
                        for (String key : keys) {
                            ServiceLocator.get(BitmapCache.class).release(key, this);
                        }
                        keys.clear();
                        this.tileKeys.remove(level);
                    }
                }
            }
        }
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // Drawable pixels per content unit along each axis, taken from the content's bounds.
        this.scaleX = rect.width() / (this.content == null ? 0.0f : this.content.bounds.width());
        this.scaleY = rect.height() / (this.content == null ? 0.0f : this.content.bounds.height());
        this.baseScale = this.scaleX;
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        return -3;
    }

    @Override
    public final int getIntrinsicWidth() {
        // Content bounds truncated to int, or 0 without content.
        return (int) (this.content == null ? 0.0f : this.content.bounds.width());
    }

    @Override
    public final int getIntrinsicHeight() {
        return (int) (this.content == null ? 0.0f : this.content.bounds.height());
    }
}
