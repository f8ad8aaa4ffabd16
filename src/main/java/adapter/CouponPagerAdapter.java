package adapter;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.g0_2;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Keeps page items but builds no pages itself.
 */
public class CouponPagerAdapter extends g0_2 {

    public final ArrayList<PageItem> items = new ArrayList<>();

    public CouponPagerAdapter(ViewPager viewPager, c0_2 fm) {
        super(fm);
        viewPager.getContext();
    }

    @Override
    public final void e(int position) {
        // Throws IndexOutOfBoundsException for a position outside items.
        items.get(position).getClass();
    }

    public static final class PageItem {

    }
}
