/*
 * Supplies banner pages to a ViewPager from the items list and reuses page views through a pool.
 * instantiateItem pops a spare view, or passes null, to inflateView, which hands it to
 * createItemView for a subclass to fill. It then wires the click handlers, records the view under
 * its position and adds it to the container. destroyItem moves that recorded view back to the pool
 * and removes it from the container, so positionViews and recycledViews together track the live
 * and spare views. The listener and actionHandlers are read when a page is instantiated, so they
 * must be set before that to reach a page.
 */
package adapter;

import static java.util.Objects.nonNull;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.allara.foodbasics.feature.home.CouponMessageObserver;
import com.allara.foodbasics.model.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Stack;

public abstract class BannerPagerAdapter<Item> extends PagerAdapter {

    /**
     * Spare views keyed by view type; the shown methods only use key 0, because instantiateItem
     * records every view as type 0 and destroyItem pushes each view back under its recorded type.
     */
    public final ArrayMap<Integer, Stack<View>> recycledViews = new ArrayMap<>();
    /**
     * Live views by pager position, each paired with the type set by instantiateItem, so
     * destroyItem can find the view for a position and return it to the matching stack.
     */
    public final SparseArray<Pair<Integer, View>> positionViews = new SparseArray<>();
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * Maps a child view id to the action that runs when that child is clicked on any instantiated
     * page.
     */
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
    public int getCount() {
        return items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Reuses the top view of the type-0 pool when there is one; on a first page or an empty
        // pool convertView is null and createItemView has to build a new view. The base
        // createItemView returns null, so subclasses override it to return a view.
        View convertView = inflateView(position,
                recycledViews.get(0) != null && !recycledViews.get(0).empty() ?
                        recycledViews.get(0).pop() : null, container);

        // View click listener: opens the banner's link
        if (listener != null) {
            // The handler casts listener to CouponMessageObserver and the item to Banner, so it
            // expects a banner list and that observer type; a position outside the list yields a
            // null item, which skips opening the link.
            convertView.setOnClickListener(v -> {
                Object item = position >= 0 && position < getCount() ? getItem(position) : null;
                CouponMessageObserver observer = (CouponMessageObserver) listener;
                Banner banner = (Banner) item;
                Fragment fragment = observer.fragment;
                if (banner != null)
                    banner.openRelevantUrl(fragment.requireActivity());
            });
        }

        // Other click actions
        for (int i = 0; i < actionHandlers.size(); i++) {
            View child = convertView.findViewById(actionHandlers.keyAt(i));
            BannerAction<Item> action = actionHandlers.valueAt(i);
            if (child != null && action != null) {
                // The action takes no arguments, so it runs the same way whichever page was
                // clicked.
                child.setOnClickListener(v -> {
                    if (position >= 0 && position < getCount())
                        getItem(position);
                    action.run();
                });
            }
        }

        // SparseArray.append is tuned for increasing keys but falls back to a normal insert for a
        // smaller key, so positions instantiated out of order are still stored.
        positionViews.append(position, new Pair<>(0, convertView));
        container.addView(convertView);
        return convertView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // A position with no recorded view, for example one destroyed twice, is ignored.
        Pair<Integer, View> viewPair = positionViews.get(position);
        if (nonNull(viewPair)) {
            if (nonNull(recycledViews.get(viewPair.first)))
                recycledViews.get(viewPair.first).add(viewPair.second);
            else {
                // The first release of a type creates its stack and later releases push onto it,
                // so instantiateItem pops the most recently destroyed view first.
                recycledViews.put(viewPair.first, new Stack<>());
                recycledViews.get(viewPair.first).add(viewPair.second);
            }
            positionViews.remove(position);
            container.removeView(viewPair.second);
        }
    }

    public View createItemView(int position, View convertView, LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View inflateView(int position, View convertView, ViewGroup container) {
        // Builds the inflater from the container's context so that createItemView can inflate
        // layouts for the pager.
        return createItemView(position, convertView, LayoutInflater.from(container.getContext()), container);
    }

    public interface BannerClickListener<Item> {
    }

    public interface BannerAction<Item> {
        void run();
    }
}
