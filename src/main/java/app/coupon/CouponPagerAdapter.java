/*
 * Pager adapter that can stand in a single loading placeholder page for the coupon pages held by
 * the base adapter. The constructor builds the placeholder fragment with a loading argument and
 * sets both hasHeader and showPlaceholder to true.
 */
package app.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.allara.foodbasics.feature.coupon.CouponPlaceHolderFragment;

public final class CouponPagerAdapter extends adapter.CouponPagerAdapter {
    public final boolean showPlaceholder;


    public final boolean hasHeader;

    /**
     * Placeholder fragment
     */
    public final CouponPlaceHolderFragment placeholderFragment;


    public CouponPagerAdapter(ViewPager viewPager, FragmentManager fragmentManager) {
        super(viewPager, fragmentManager);

        hasHeader = true;

        int mode = CouponPlaceHolderFragment.DEFAULT_MODE;
        {
            final Bundle args = new Bundle();
            // Passed through fragment arguments, so the value survives recreation of the fragment.
            args.putBoolean("loading", true);
            final CouponPlaceHolderFragment fragment = new CouponPlaceHolderFragment();
            fragment.setArguments(args);
            placeholderFragment = fragment;
        }

        showPlaceholder = true;
    }


    @Override
    public final Fragment getItem(int position) {
        // The single page is the placeholder while it is shown.
        return showPlaceholder ? placeholderFragment : super.getItem(position);
    }

    @Override
    public final int getCount() {
        // While the placeholder is shown, the pager has exactly one page no matter how many items
        // the base adapter holds; otherwise the count is the size of the base adapter's item list.
        if (showPlaceholder) {
            return 1;
        }

        return items.size();
    }
}
