/*
 * Base for coupon screens: onCreate builds the coupon list view model, mirrors its clipped count
 * into a menu action view, reloads coupons on local sign-in or sign-out broadcasts, and animates a
 * copy of an image flying to that indicator. onCreate must run before onCreateOptionsMenu, since
 * the menu reads couponViewModel. The indicator exists only after the menu is inflated, so both
 * the count observer and flyToIndicator skip their work while it is null. The receiver registered
 * in onCreate is unregistered in onDestroy.
 */
package app.coupon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import app.base.SensorActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.allara.foodbasics.ui.ClippedIndicator;
import com.metro.foodbasics.R;
import coupon.CouponListViewModel;
import coupon.CouponRepository;
import app.network.ApiClientFactory;
import app.livedata.StoreRepositoryFactory;

public abstract class BaseCouponActivity extends SensorActivity {
    /**
     * Whether the coupon menu item is shown.
     */
    public boolean menuEnabled = true;

    /**
     * Created in onCreate and null until then, so onCreateOptionsMenu and the receiver depend on
     * onCreate having run first.
     */
    public CouponListViewModel couponViewModel;

    public static final int STATE_DEFAULT = 0;


    /**
     * Action view of the coupon menu item; null until the menu is inflated with menuEnabled true,
     * so the observer and flyToIndicator both check it.
     */
    public ClippedIndicator clippedIndicator;

    /**
     * Animates a copy of the given image towards the clipped coupons indicator.
     *
     * @param view The image to copy.
     */
    public final void flyToIndicator(ImageView view) {
        // With no indicator there is no target, so nothing is drawn.
        if (clippedIndicator == null) {
            return;
        }

        // A copy is animated rather than the original, so the source image stays in place while
        // the copy travels.
        final ImageView drawable = new ImageView(this);
        drawable.setImageDrawable(view.getDrawable());
        drawable.setScaleType(view.getScaleType());
        // Matches the source's size so the centring offsets below line up.
        drawable.setLayoutParams(new FrameLayout.LayoutParams(view.getWidth(), view.getHeight()));

        ((ViewGroup) getWindow().getDecorView()).addView(drawable);

        // Load the view locations
        final int[] viewLocation = {0, 0};
        final int[] creditsLocation = {0, 0};

        view.getLocationOnScreen(viewLocation);
        clippedIndicator.getLocationOnScreen(creditsLocation);

        // Load the animation
        final AnimationSet animation = (AnimationSet) AnimationUtils.loadAnimation(this, R.anim.clipped);

        // Ends with the copy centred on the indicator. For example, an 80x80 view at (100, 400)
        // and a 48x48 indicator at (900, 50) give X from 100 to 900 + 24 - 40 = 884 and Y from 400
        // to 50 + 24 - 40 = 34. Screen coordinates serve as offsets because the copy is laid out
        // at the decor view's top-left.
        animation.addAnimation(new TranslateAnimation(
                viewLocation[0], creditsLocation[0] + clippedIndicator.getWidth() / 2 - view.getWidth() / 2,
                viewLocation[1], creditsLocation[1] + clippedIndicator.getHeight() / 2 - view.getHeight() / 2));

        // AnimationSet passes this duration to its children, so the loaded animations and the
        // added translation all run for 500 ms.
        animation.setDuration(500);
        // When the flight ends, the listener sets the copy to GONE so it stops showing over the
        // screen.
        animation.setAnimationListener(new HideOnAnimationEnd(drawable));

        drawable.startAnimation(animation);
    }

    /**
     * Being static, it holds only the copy and no reference to the activity; only the end callback
     * does anything.
     */
    private static final class HideOnAnimationEnd implements Animation.AnimationListener {
        private final ImageView view;

        HideOnAnimationEnd(ImageView view) {
            super();
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The same instance is registered in onCreate and must be the one passed to unregisterReceiver
     * in onDestroy.
     */
    public final SignInOutReceiver signInOutReceiver = new SignInOutReceiver();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IntentFilter signInOutFilter = new IntentFilter();
        // Both actions go to one receiver because sign-in and sign-out each trigger the same
        // reload.
        signInOutFilter.addAction("broadcastSignOut");
        signInOutFilter.addAction("broadcastSignIn");
        LocalBroadcastManager.getInstance(this).registerReceiver(signInOutReceiver, signInOutFilter);

        final CouponRepository repository = new CouponRepository(ApiClientFactory.getApi(this));
        // ViewModelProvider returns the instance already stored for this owner if there is one, so
        // this repository is used only when the view model is first created.
        couponViewModel = new ViewModelProvider(this, new StoreRepositoryFactory(repository)).get(CouponListViewModel.class);
        // Tied to the activity's lifecycle. Counts that arrive before the menu exists are dropped
        // here and applied when the menu is created.
        couponViewModel.clippedCount.observe(this, num -> {
            if (clippedIndicator != null) {
                clippedIndicator.setCount(num);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menuEnabled is read only here, so a subclass must set it before the menu is built; when
        // it is false, no item is added and clippedIndicator stays null.
        if (menuEnabled) {
            getMenuInflater().inflate(R.menu.coupon, menu);

            final MenuItem item = menu.findItem(R.id.coupon);
            final View actionView = item.getActionView();

            // The coupon item's action view must be a ClippedIndicator, or this cast throws.
            clippedIndicator = (ClippedIndicator) actionView;
            // Seeds the count from the current value, since observer updates that came before the
            // menu existed were skipped.
            clippedIndicator.setCount(couponViewModel.clippedCount.getValue());
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(signInOutReceiver);
    }


    /**
     * Receiver for user sign in or sign out.
     */
    private final class SignInOutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either broadcast reloads coupons, so the list and clipped count follow the sign-in
            // state.
            couponViewModel.loadCoupons();
        }
    }
}
