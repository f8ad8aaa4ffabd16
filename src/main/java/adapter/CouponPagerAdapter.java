/*
 * Drives a fragment pager whose page count is the size of items, which callers fill directly;
 * getItem reads the PageItem at the position, so a position outside the list throws, and the
 * method returns null.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class CouponPagerAdapter extends FragmentPagerAdapter {

    public final ArrayList<PageItem> items = new ArrayList<>();

    public CouponPagerAdapter(ViewPager viewPager, FragmentManager fm) {
        super(fm);
        viewPager.getContext();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        items.get(position).getClass();
        return null;
    }

    public static final class PageItem {

    }
}
