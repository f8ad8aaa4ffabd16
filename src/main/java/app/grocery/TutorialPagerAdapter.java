package app.grocery;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.metro.foodbasics.R;

import helpers.ImageRequest;
import helpers.ImageRequests;

import imaging.ImageLoader;

/**
 * One page per image resource id, in array order.
 */
public final class TutorialPagerAdapter extends s1.a_2 {

    public final int[] imageResIds;

    public TutorialPagerAdapter(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }

    // Removes a page view from the container
    @Override
    public final void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // Page count
    @Override
    public final int c() {
        return this.imageResIds.length;
    }

    // Whether the page view belongs to the given object
    @Override
    public final boolean g(View view, Object object) {
        return view == object;
    }

    // Inflates a page and loads its image
    @Override
    public final Object f(ViewGroup container, int position) {
        // Inflates without attaching, then adds the view manually so it can be returned as the
        // page key.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_pager_tutorial, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        ImageRequests requests = ImageLoader.with(container.getContext());
        Integer imageResId = this.imageResIds[position];
        ((ImageRequest) requests.t().M(imageResId)).K(imageView);

        // Page identity is the view itself, matching the check in g.
        container.addView(view);
        return view;
    }
}
