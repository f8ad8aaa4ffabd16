/*
 * Holds helpers the coupon tests share: a polling wait on the main looper, a sign-in through the
 * sign-in screen, and opening the Coupons tab until its list shows real rows. signIn and
 * openCouponsTab both end in await, so each returns only once its screen has settled, or fails
 * when the 60-second wait runs out.
 */
package com.allara.foodbasics.feature.coupon;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.metro.foodbasics.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;

/** Steps shared by the coupon tests. */
final class CouponSteps {
    private CouponSteps() {
    }

    /** Runs the main looper, waiting for the stand-in's answers to be posted, until done holds. */
    static void await(BooleanSupplier done) {
        // The deadline is measured with System.nanoTime, which is unaffected by wall-clock
        // changes.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (System.nanoTime() < deadline) {
            // Advances the paused looper's clock by 100 ms and runs whatever falls due, delayed
            // posts included.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return;
            }
            ((ShadowPausedLooper) Shadows.shadowOf(Looper.getMainLooper())).poll(50);
        }
        // Reached only after the deadline; checks once more, so a condition that turned true
        // during the last poll still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs in with the stand-in's seeded account through the sign-in screen. */
    static void signIn() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText("test@example.com");
        ((EditText) activity.findViewById(R.id.password)).setText("Password1");
        activity.findViewById(R.id.button_sign_in).performClick();
        // The sign-in screen finishing is taken as the sign-in having completed.
        await(activity::isFinishing);
    }

    /** Launches the app and opens the Coupons tab; returns its list page once it shows coupons. */
    static CouponPlaceHolderFragment openCouponsTab() throws ClassNotFoundException {
        Activity activity = AppRunner.launch();
        activity.findViewById(R.id.navigation_coupon).performClick();
        // A one-element array lets the lambda below record the fragment, since a lambda can
        // capture only effectively final locals.
        CouponPlaceHolderFragment[] list = new CouponPlaceHolderFragment[1];
        await(() -> {
            Fragment tab = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.root);
            // isAdded guards getChildFragmentManager, which throws for a fragment that is not yet
            // attached.
            if (tab instanceof CouponFragment && tab.isAdded()) {
                for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                    if (child instanceof CouponPlaceHolderFragment) {
                        list[0] = (CouponPlaceHolderFragment) child;
                    }
                }
            }
            // Waits until the list exists, has an adapter, and that adapter has left its
            // placeholder rows, so callers get real coupon rows.
            return list[0] != null && list[0].adapter != null && !list[0].adapter.showPlaceholder;
        });
        return list[0];
    }
}
