// Stand-in for the flyer SDK (not served by any registry): lays out a flyer's pages and items.
package rendering;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.fenrolor.sfml.views.SourceImageView;
import com.fenrolor.sfml.views.ZoomScrollView;

import storefront.SourceItem;
import storefront.StoreState;

/**
 * Builds the views of parsed page content: the pages one under the other, scaled to the width
 * they get, each with its image tiles and an item view (SourceImageView) at each item's place.
 */
public final class ImageLoaderBuilder {
    public final Context context;
    public final StoreState store;
    /** Told of item taps. */
    public SourceImageView.d_2 listener;
    /** Asked for and told of clips. */
    public SourceImageView.b_2 clipListener;
    /** Loads the tile and item images; without one the pages show no images. */
    public ViewLoader loader;

    public ImageLoaderBuilder(Context context, StoreState store) {
        this.context = context;
        this.store = store;
    }

    /** Adds the pages of layout to content, which root scrolls. */
    public void bind(FrameLayout content, StoreState.StoreLayout layout, ZoomScrollView root) {
        PagesView pages = new PagesView(context, layout.width);
        float top = 0;
        for (StoreState.Page page : layout.pages) {
            View marker = new View(context);
            marker.setTag("sfml-page-" + page.number);
            pages.addView(marker, new PagesView.LayoutParams(0, top, page.width, page.height));
            for (StoreState.Tile tile : page.tiles) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                pages.addView(image, new PagesView.LayoutParams(tile.x, top + tile.y, tile.width, tile.height));
                if (loader != null) {
                    loader.load(tile.imageUrl, image);
                }
            }
            for (SourceItem item : page.items) {
                SourceImageView view = new SourceImageView(context, item, listener, clipListener);
                pages.addView(view, new PagesView.LayoutParams(item.x, top + item.y, item.width, item.height));
                if (loader != null) {
                    loader.load(item.imageUrl, view.image);
                }
            }
            top += page.height;
        }
        pages.contentHeight = Math.max(top, layout.height);
        content.addView(pages, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /** Places each child at its flyer-pixel rectangle, scaled so the flyer fills the width. */
    static final class PagesView extends ViewGroup {
        final float contentWidth;
        float contentHeight;

        PagesView(Context context, float contentWidth) {
            super(context);
            this.contentWidth = contentWidth;
        }

        private float scale(int width) {
            return contentWidth > 0 ? width / contentWidth : 1f;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? Math.round(contentWidth) : MeasureSpec.getSize(widthMeasureSpec);
            float scale = scale(width);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                child.measure(
                        MeasureSpec.makeMeasureSpec(Math.round(params.flyerWidth * scale), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.round(params.flyerHeight * scale), MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, Math.round(contentHeight * scale));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            float scale = scale(r - l);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                int left = Math.round(params.x * scale);
                int top = Math.round(params.y * scale);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }

        @Override
        protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
            return p instanceof LayoutParams;
        }

        static final class LayoutParams extends ViewGroup.LayoutParams {
            final float x;
            final float y;
            final float flyerWidth;
            final float flyerHeight;

            LayoutParams(float x, float y, float width, float height) {
                super(WRAP_CONTENT, WRAP_CONTENT);
                this.x = x;
                this.y = y;
                this.flyerWidth = width;
                this.flyerHeight = height;
            }
        }
    }
}
