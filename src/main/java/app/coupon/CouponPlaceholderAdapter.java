/*
 * Supplies placeholder coupon rows while real coupons load: it reports five rows using the
 * placeholder layout and builds holders from the full coupon item layout.
 */
package app.coupon;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.allara.foodbasics.feature.coupon.adapter.BaseCouponAdapter;
import com.allara.foodbasics.feature.coupon.adapter.BaseCouponViewHolder;
import com.metro.foodbasics.R;

import app.recycler.BaseViewHolder;

public final class CouponPlaceholderAdapter extends BaseCouponAdapter<BaseCouponViewHolder> {
    @Override
    public final int getPlaceholderCount() {
        return 5;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.item_coupon_list_placeholder;
    }

    @Override
    public final BaseViewHolder createHolder(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new BaseCouponViewHolder(inflater.inflate(R.layout.item_coupon_list, parent, false));
    }
}
