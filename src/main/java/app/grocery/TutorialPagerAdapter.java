package app.grocery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.metro.foodbasics.R;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * One page per image resource id, in array order.
 */
public final class TutorialPagerAdapter extends PagerAdapter {

    public final int[] imageResIds;

    public TutorialPagerAdapter(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }

    // Removes a page view from the container
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Page count
    @Override
    public final int getCount() {
        return this.imageResIds.length;
    }

    // Whether the page view belongs to the given object
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // Inflates a page and loads its image
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Inflates without attaching, then adds the view manually so it can be returned as the
        // page key.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_tutorial, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        RequestManager requests = Glide.with(container.getContext());
        Integer imageResId = this.imageResIds[position];
        requests.asDrawable().load(imageResId).into(imageView);

        // Page identity is the view itself, matching the check in isViewFromObject.
        container.addView(view);
        return view;
    }
}
