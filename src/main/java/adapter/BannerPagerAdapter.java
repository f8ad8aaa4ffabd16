package adapter;

import static java.util.Objects.nonNull;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.allara.foodbasics.feature.home.CouponMessageObserver;
import com.allara.foodbasics.model.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

/**
 * Banner pager adapter that reuses destroyed page views through a stack keyed by view type.
 */
public abstract class BannerPagerAdapter<Item> extends s1.a_2 {

    public final androidx.collection.a_2<Integer, Stack<View>> recycledViews = new androidx.collection.a_2<>();
    public final SparseArray<m0.c_2<Integer, View>> positionViews = new SparseArray<>();
    public final ArrayList<Item> items = new ArrayList<>();
    public final SparseArray<BannerAction<Item>> actionHandlers = new SparseArray<>();
    public BannerClickListener<Item> listener;

    public BannerPagerAdapter() { }

    @SafeVarargs
    public <Arg extends Item> BannerPagerAdapter(Arg... items) {
        addItems(Arrays.asList(items));
    }

    public void addItems(List<? extends Item> items) {
        this.items.addAll(items);
    }

    public Item getItem(int position) {
        return items.get(position);
    }

    @Override
    public int c() {
        return items.size();
    }

    @Override
    public final boolean g(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object f(ViewGroup container, int position) {
        // Every page uses view type 0, so one stack serves all pages; a popped view is handed to
        // inflateView for reuse.
        View convertView = inflateView(position,
                recycledViews.get(0) != null && !recycledViews.get(0).empty() ?
                        recycledViews.get(0).pop() : null, container);

        // View click listener: opens the banner's link
        if (listener != null) {
            // The position is fixed when the page is built; the bounds check gives null if the
            // list has since shrunk.
            convertView.setOnClickListener(v -> {
                Object item = position >= 0 && position < c() ? getItem(position) : null;
                // Assumes the listener is a CouponMessageObserver and items are Banners; other
                // types throw ClassCastException.
                CouponMessageObserver observer = (CouponMessageObserver) listener;
                Banner banner = (Banner) item;
                Fragment fragment = observer.fragment;
                if (banner != null)
                    banner.openRelevantUrl(fragment.p0());
            });
        }

        // Other click actions
        for (int i = 0; i < actionHandlers.size(); i++) {
            View child = convertView.findViewById(actionHandlers.keyAt(i));
            BannerAction<Item> action = actionHandlers.valueAt(i);
            if (child != null && action != null) {
                child.setOnClickListener(v -> {
                    if (position >= 0 && position < c())
                        getItem(position);
                    action.run();
                });
            }
        }

        // Recorded so destroyItem can find the view and its type when the page leaves.
        positionViews.append(position, new m0.c_2<>(0, convertView));
        container.addView(convertView);
        return convertView;
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
        m0.c_2<Integer, View> viewPair = positionViews.get(position);
        if (nonNull(viewPair)) {
            // The stack for a view type is created on first use.
            if (nonNull(recycledViews.get(viewPair.a)))
                recycledViews.get(viewPair.a).add(viewPair.b);
            else {
                recycledViews.put(viewPair.a, new Stack<>());
                recycledViews.get(viewPair.a).add(viewPair.b);
            }
            positionViews.remove(position);
            // The view is removed from the container only after being stacked, so it can be reused
            // without inflating again.
            container.removeView(viewPair.b);
        }
    }

    public View createItemView(int position, View convertView, LayoutInflater inflater, ViewGroup container) {
        // Returns null unless a subclass overrides it; instantiateItem would then throw on the
        // null view.
        return null;
    }

    public View inflateView(int position, View convertView, ViewGroup container) {
        return createItemView(position, convertView, LayoutInflater.from(container.getContext()), container);
    }

    public interface BannerClickListener<Item> {
    }

    public interface BannerAction<Item> {
        void run();
    }
}
