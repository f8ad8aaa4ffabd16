/*
 * Handles two events for HomeFragment: a product click opens the flyer product detail screen, and
 * an observed Coupon change redraws only that coupon's row in the fragment's coupon adapter.
 */
package app.home;

import android.view.View;

import androidx.lifecycle.Observer;

import adapter.ItemListAdapter;

import com.allara.foodbasics.feature.flyer.FlyerProductDetailActivity;
import com.allara.foodbasics.feature.home.HomeFragment;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.FlyerProduct;

public final class HomeClickListener implements ItemListAdapter.ItemClickListener, Observer {

    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(View v, Object item) {
        FlyerProduct product = (FlyerProduct) item;
        // A null item is ignored instead of starting the detail screen with nothing.
        if (product != null) {
            FlyerProductDetailActivity.Launcher.start(fragment.getContext(), product);
        }
    }

    @Override
    public final void onChanged(Object changed) {
        Coupon coupon = (Coupon) changed;

        // Before the adapter exists, a coupon change is dropped.
        if (fragment.couponAdapter == null) {
            return;
        }

        if (coupon != null) {
            int position = fragment.couponAdapter.indexOfCoupon(coupon);

            // indexOfCoupon gives -1 when the coupon is absent, so only a row that was found is
            // redrawn.
            if (position > -1) {
                fragment.couponAdapter.notifyItemChanged(position);
            }
        }
    }
}
