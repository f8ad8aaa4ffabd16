/*
 * Pager adapter for the home banners that shows one blank page until the first call to addItems,
 * then shows the banners themselves. inflateView either builds a frame holding a full-size
 * ImageView or reuses an earlier frame, finds its BannerHolder through the view tag, and has Glide
 * load the banner's media into the image. getCount, getItem and inflateView all read the same
 * showPlaceholder flag. While the flag is set, inflateView loads null, so the single page stays
 * blank.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adapter.BannerPagerAdapter;

import app.recycler.ApiRepository;

import com.bumptech.glide.Glide;

import com.allara.foodbasics.model.Banner;
import com.metro.foodbasics.R;

import java.util.List;

/**
 * Pager adapter of the home banners; shows a single placeholder page
 * until banners are added.
 */
public final class BannerAdapter extends BannerPagerAdapter {

    public static final class BannerHolder extends ApiRepository {
        public BannerHolder(FrameLayout view) {
            super(view);
        }

        @Override
        public Object create() {
            // banner holders are not pooled
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Cleared by addItems even when the added list is empty; from then on getCount reports the
     * superclass count, which may be zero.
     */
    public boolean showPlaceholder = true;

    public final int getCount() {
        return showPlaceholder ? 1 : super.getCount();
    }

    @Override
    public final void addItems(List list) {
        super.addItems(list);
        showPlaceholder = false;
    }

    @Override
    public final int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public final Object getItem(int position) {
        return showPlaceholder ? null : (Banner) super.getItem(position);
    }

    @Override
    public final View inflateView(int position, View reusable, ViewGroup container) {

        View result;
        BannerHolder holder;

        // load layout
        if (reusable == null) {

            // frame layout that holds the image view
            ImageView image = new ImageView(container.getContext());
            image.setId(R.id.item_image);

            image.setScaleType(ImageView.ScaleType.FIT_XY);

            FrameLayout frame = new FrameLayout(container.getContext());
            result = frame;
            // Both -1 values are ViewGroup.LayoutParams.MATCH_PARENT for width and height, so the
            // image fills the frame.
            frame.addView(image, -1, -1);

            holder = new BannerHolder(frame);
            // The holder is stored in the view's tag so that the reuse branch below can recover it
            // without building a new one.
            result.setTag(holder);

        } else {
            holder = (BannerHolder) reusable.getTag();
            result = reusable;
        }

        // load the banner image, none while the placeholder is shown
        Banner preset = showPlaceholder ? null : (Banner) super.getItem(position);
        // The holder's pool field holds the frame passed to its constructor, so the image is
        // looked up under that frame by its id.
        View frame = (View) holder.pool;
        String media = preset != null ? preset.getRelevantMedia(frame.getContext()) : null;
        Glide.with(frame.getContext()).load(media).dontTransform()
                .into((ImageView) frame.findViewById(R.id.item_image));

        return result;
    }
}
