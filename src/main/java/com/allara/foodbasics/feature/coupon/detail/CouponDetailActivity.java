/*
 * Shows one coupon taken from the parcelable intent extra. It sets the data-binding layout, adds
 * the coupon to the view model's coupon list, and renders the expiry, clip icon, image and
 * clipped-count menu indicator. Later updates come from view model LiveData: list changes re-bind
 * and refresh the icon from the first coupon, the clipped count updates the indicator, the last
 * clipped coupon updates the icon, and messages that have a description are toasted. The coupon
 * image is the shared element, and startImageTransition releases its postponed enter transition on
 * the next pre-draw.
 */
package com.allara.foodbasics.feature.coupon.detail;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;

import app.App;
import app.databinding.CouponViewBinding;
import android.widget.Toast;
import drabezo.AppPreferences;
import app.ui.AnalyticsHelper;
import app.ui.TimeUtils;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.ui.ClippedIndicator;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.List;

import coupondetail.HiltCouponDetailActivity;

public class CouponDetailActivity extends HiltCouponDetailActivity {
    public static final int DEFAULT_VALUE = 0;
    @BindView(R.id.item_clip)
    ImageView itemClip;
    @BindView(R.id.image)
    ImageView couponImage;
    @BindView(R.id.item_expire)
    TextView itemExpire;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Data-binding object for activity_coupon_detail; it is null until onCreate sets it.
     */
    public CouponViewBinding binding;

    public static void startImageTransition(CouponDetailActivity activity) {
        // couponImage must already be bound, otherwise this call throws NullPointerException.
        activity.scheduleStartPostponedTransition(activity.couponImage);
    }

    /**
     * Starts the postponed enter transition once the view is about to be drawn.
     */
    public final void scheduleStartPostponedTransition(final View sharedElement) {
        sharedElement.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the postponed transition starts only on
                // the first pre-draw; returning true lets that frame draw.
                sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                supportStartPostponedEnterTransition();
                return true;
            }
        });
    }

    @Override
    public final void onRotationChanged() {}

    public final void updateClipIcon(Coupon coupon) {
        // Burned is checked before clipped, so a coupon that is both shows the used icon.
        itemClip.setImageResource(coupon.isBurned() ? R.drawable.vc_coupon_used : coupon.isClipped() ? R.drawable.vc_coupon_clipped : R.drawable.vc_add);
    }

    public final void updateClippedCount() {
        // clippedIndicator exists only after onCreateOptionsMenu inflated the menu, so until then,
        // or when the menu is disabled, this does nothing.
        if (clippedIndicator == null) return;
        clippedIndicator.setCount(App.getInstance().getClippedCount());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail);
        setSupportActionBar(toolbar);

        // The coupon extra must be present; without it the calls on coupon below throw
        // NullPointerException.
        Coupon coupon = getIntent().getParcelableExtra("coupon");

        AppPreferences.getInstance(this);
        String currentLanguage = AppPreferences.getLanguage();

        // The shared coupon list is created on first use
        MutableLiveData<List<Coupon>> coupons = couponViewModel.data;
        if (coupons.getValue() == null) {
            coupons.setValue(new ArrayList<>());
        }
        // Adding to the list directly does not notify observers, but the observer registered below
        // still receives the current list once the activity becomes active.
        coupons.getValue().add(coupon);

        binding.setLanguageCode(currentLanguage);

        // The binding reads the coupon and its clip state from the view model's first coupon, and
        // its clip icon toggles that coupon through the view model.
        couponViewModel.data.observe(this, list -> {
            binding.setViewModel(couponViewModel);
            updateClipIcon(couponViewModel.getFirstCoupon());
        });

        TimeUtils.setExpireText(this, itemExpire, coupon.getValidityEnd());

        // The icon is set from the extra at once; the observers below replace it later from view
        // model state.
        updateClipIcon(coupon);
        Glide.with(this).load(coupon.getImagePathFrom(AppPreferences.getInstance(this))).centerCrop().into(couponImage);

        updateClippedCount();

        couponViewModel.clippedCount.observe(this, count -> updateClippedCount());
        couponViewModel.lastClippedCoupon.observe(this, this::updateClipIcon);
        // Toasts only a message that has a description, such as the coupon-limit message.
        couponViewModel.messages.observe(this, message -> {
            if (message != null && message.getDescription(this) != null) {
                Toast.makeText(this, message.getDescription(this), Toast.LENGTH_SHORT).show();
            }
        });

        AnalyticsHelper.logAction(this, getString(R.string.ACTION_see_coupon, coupon.getMetroCouponId()), R.string.EVENT_coupons);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // Returning menuEnabled shows no menu when false. updateClippedCount runs again here
        // because the indicator exists only after inflation.
        if (menuEnabled) {
            getMenuInflater().inflate(R.menu.coupon, menu);
            clippedIndicator = (ClippedIndicator) menu.findItem(R.id.coupon).getActionView();
            updateClippedCount();
        }

        return menuEnabled;
    }

}
