package app.home;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseViewHolder;

import com.allara.foodbasics.feature.coupon.adapter.BaseCouponAdapter;
import com.allara.foodbasics.feature.coupon.adapter.BaseCouponViewHolder;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.List;


/**
 * {@link BaseCouponAdapter} for home screen, showing at most 9 items.
 */
public final class HomeCouponAdapter extends BaseCouponAdapter<BaseCouponViewHolder> {

    @Override
    public final int getLayoutRes() {
        // Inflated for the placeholder items of this adapter.
        return R.layout.item_home_coupon_placeholder;
    }

    @Override
    public final int getItemCount() {
        // Caps the count at 9 and passes smaller counts unchanged. For example, 12 coupons show 9
        // and 4 show 4.
        return Math.min(super.getItemCount(), 9);
    }

    /**
     * Sets the given coupons as the items, which ends the placeholder state; they are copied first,
     * since they may be this adapter's own list.
     */
    public final void update(List coupons) {
        ArrayList copy = new ArrayList<>(coupons);
        clearItems();
        addItems(copy);
    }

    @Override
    public final BaseViewHolder createHolder(LayoutInflater inflater, RecyclerView parent) {
        return new BaseCouponViewHolder(inflater.inflate(R.layout.item_home_coupon, parent, false));
    }
}
