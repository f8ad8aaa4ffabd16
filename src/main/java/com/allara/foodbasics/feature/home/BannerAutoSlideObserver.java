/*
 * Observes home-screen values and acts by its type: type 0 advances the banner pager one page, and
 * any other type copies the Boolean into the coupon adapter's tracking flag.
 */
package com.allara.foodbasics.feature.home;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

public final class BannerAutoSlideObserver implements Observer {
    public final int type;
    public final HomeFragment fragment;

    public BannerAutoSlideObserver(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int observerType = this.type;
        HomeFragment homeFragment = this.fragment;
        switch (observerType) {
            case 0:
                Boolean bool = (Boolean) obj;
                // Moves to the next page, wrapping around to the first one
                int item = homeFragment.viewPager.getCurrentItem() + 1;
                // With 3 pages and page 2 showing, item becomes 3, which is not below the count,
                // so the pager scrolls smoothly back to page 0.
                if (item >= homeFragment.flyerPagerAdapter.getCount()) {
                    item = 0;
                }
                ViewPager viewPager = homeFragment.viewPager;
                viewPager.setCurrentItem(item, true);
                return;
            default:
                Boolean enabled = (Boolean) obj;
                homeFragment.couponAdapter.trackingEnabled = enabled;
                return;
        }
    }
}
