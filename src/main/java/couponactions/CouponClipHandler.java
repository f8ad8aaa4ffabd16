package couponactions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import adapter.ItemListAdapter;
import app.App;
import com.allara.foodbasics.model.Coupon;
import coupon.CouponListViewModel;
import handler.ContextHandler;

/**
 * Handles taps on a coupon row: a signed-in user clips or unclips the coupon through the view
 * model, a guest is asked to sign in. Long taps open the coupon detail (see ContextHandler).
 */
public final class CouponClipHandler extends ContextHandler implements ItemListAdapter.ItemClickListener {
    public final CouponListViewModel viewModel;

    public CouponClipHandler(Activity activity, CouponListViewModel viewModel) {
        super(activity);
        this.viewModel = viewModel;
    }

    @Override
    public final void onItemClick(View view, Object item) {
        Activity activity = activityReference.get();
        // With no activity left or no item, the tap is ignored.
        if (activity == null || item == null) {
            return;
        }
        if (App.isLoggedIn()) {
            // The item must be a Coupon; it is cast without a check.
            viewModel.toggleClip((Coupon) item);
        } else {
            // Guests get a local broadcast; nothing is shown unless a receiver is registered for
            // "showLoginPopup".
            LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("showLoginPopup"));
        }
    }
}
