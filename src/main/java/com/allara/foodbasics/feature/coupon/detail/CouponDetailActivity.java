package com.allara.foodbasics.feature.coupon.detail;

import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.x0;
import androidx.lifecycle.t_2;

import app.base.BaseActivity;
import app.callback.CallbackDispatcher;
import app.core.App;
import app.databinding.CouponViewBinding;
import app.dispatch.ActionHandler;
import drabezo.LocaleHelper;
import app.ui.AnalyticsHelper;
import app.ui.GlideRequestManager;
import app.ui.TimeUtils;

import butterknife.BindView;

import com.allara.foodbasics.feature.account.complete.Dispatcher;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.ui.ClippedIndicator;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    @BindView
    ImageView itemClip;
    @BindView
    ImageView couponImage;
    @BindView
    TextView itemExpire;
    @BindView
    Toolbar toolbar;
    public CouponViewBinding binding;

    /**
     * Starts the postponed transition, using couponImage as the view to wait for.
     */
    public static void startImageTransition(CouponDetailActivity activity) {
        activity.scheduleStartPostponedTransition(activity.couponImage);
    }

    @Override
    public final void onInitialize() {}

    /**
     * Burned takes precedence over clipped. A coupon that is neither shows the add icon.
     */
    public final void updateClipIcon(Coupon coupon) {
        itemClip.setImageResource(coupon.isBurned() ? R.drawable.vc_coupon_used : coupon.isClipped() ? R.drawable.vc_coupon_clipped : R.drawable.vc_add);
    }

    public final void updateClippedCount() {
        // The indicator exists only after onCreateOptionsMenu inflates the menu, so earlier calls
        // do nothing.
        if (clippedIndicator == null) return;
        clippedIndicator.setCount(App.getInstance().getClippedCount());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_detail);
        setSupportActionBar(toolbar);

        Coupon coupon = getIntent().getParcelableExtra("coupon");

        LocaleHelper.getInstance(this);
        String currentLanguage = LocaleHelper.getLanguage();

        // The shared coupon list is created on first use
        t_2<List<Coupon>> coupons = CouponStore.coupons;
        if (coupons.d() == null) {
            coupons.j(new ArrayList<>());
        }
        // The opened coupon is appended on every onCreate with no duplicate check, so the shared
        // list can hold the same coupon more than once.
        coupons.d().add(coupon);

        binding.setLanguageCode(currentLanguage);

        CouponStore.coupons.e(this, new CallbackDispatcher(9, this));

        TimeUtils.setExpireText(this, itemExpire, coupon.getValidityEnd());

        updateClipIcon(coupon);
        ((GlideRequestManager) com.bumptech.glide.c_2.b(this).e(this)).load(coupon.getImagePathFrom(LocaleHelper.getInstance(this))).centerCrop().into(couponImage);

        // The menu may not exist yet. onCreateOptionsMenu repeats this call once the indicator is
        // set.
        updateClippedCount();

        CouponStore.clippedCount.e(this, new Dispatcher(6, this));
        CouponStore.clipResults.e(this, new x0(6, this));
        CouponStore.errors.e(this, new ActionHandler(6, this));

        AnalyticsHelper.logAction(this, getString(R.string.ACTION_see_coupon, coupon.getMetroCouponId()), R.string.EVENT_coupons);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        // When menuEnabled is false, nothing is inflated and false is returned, so
        // clippedIndicator stays null.
        if (menuEnabled) {
            getMenuInflater().inflate(R.menu.coupon, menu);
            clippedIndicator = (ClippedIndicator) menu.findItem(R.id.coupon).getActionView();
            updateClippedCount();
        }

        return menuEnabled;
    }

}
