package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import app.ui.AnalyticsHelper;

import com.allara.foodbasics.feature.account.complete.CompleteAccountActivity;
import com.allara.foodbasics.feature.account.create.CreateAccountActivity;
import com.allara.foodbasics.feature.account.password.ChangePasswordActivity;
import com.allara.foodbasics.feature.account.preferences.PreferenceActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.coupon.CouponFragment;
import com.allara.foodbasics.feature.coupon.detail.CouponDetailActivity;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.Flyer;
import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.ui.ProgressDialogBuilder;

import feature.flyer.navigation.FlyerNavigationFragment;


import java.util.List;

/**
 * One class serving many small callbacks. kind selects the branch and target holds the captured
 * object. The target's type must match the method and kind used, or a ClassCastException is
 * thrown.
 */
public final class ActionHandler implements Observer, Runnable {
    public final int kind;
    public final Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * kinds 0 and 1 open PreferenceActivity after a non-null result. Other kinds forward the value
     * to their screen.
     */
    @Override
    public void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                CompleteAccountActivity completeAccountActivity = (CompleteAccountActivity) this.target;
                String result = (String) obj;
                int flag = CompleteAccountActivity.DEFAULT_FLAG;
                // A null result does nothing, and the screen stays open.
                if (result == null) {
                    completeAccountActivity.getClass();
                    return;
                }
                completeAccountActivity.accountHelper.onAccountSaved();
                boolean fromOnBoarding = completeAccountActivity.fromOnBoarding;
                int preferenceCode = PreferenceActivity.DEFAULT_CODE;
                Intent intent = new Intent(completeAccountActivity, PreferenceActivity.class);
                // Carries the onboarding flag through to the preferences screen.
                intent.putExtra("FROM_ON_BOARDING", fromOnBoarding);
                completeAccountActivity.startActivity(intent);
                return;
            }
            case 1: {
                CreateAccountActivity createAccountActivity = (CreateAccountActivity) this.target;
                String result = (String) obj;
                int mode = CreateAccountActivity.MODE_DEFAULT;
                if (result == null) {
                    createAccountActivity.getClass();
                    return;
                }
                createAccountActivity.accountHelper.onAccountSaved();
                boolean fromOnBoarding = createAccountActivity.fromOnBoarding;
                int preferenceCode = PreferenceActivity.DEFAULT_CODE;
                Intent intent = new Intent(createAccountActivity, PreferenceActivity.class);
                intent.putExtra("FROM_ON_BOARDING", fromOnBoarding);
                createAccountActivity.startActivity(intent);
                return;
            }
            case 2:
                ChangePasswordActivity.onLoadingChanged((ChangePasswordActivity) this.target, (Boolean) obj);
                return;
            case 3: {
                PreferenceActivity preferenceActivity = (PreferenceActivity) this.target;
                Boolean bool = (Boolean) obj;
                // Only a non-null true shows a dialog. Null or false dismisses the current one, if
                // there is one.
                if (bool != null) {
                    int preferenceCode = PreferenceActivity.DEFAULT_CODE;
                    preferenceActivity.getClass();
                    if (bool.booleanValue()) {
                        preferenceActivity.loadingDialog = new ProgressDialogBuilder(preferenceActivity).show();
                        return;
                    }
                }
                AlertDialog loadingDialog = preferenceActivity.loadingDialog;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }
            case 4:
                SignInActivity.showErrorMessage((SignInActivity) this.target, (Message) obj);
                return;
            case 5:
                CouponFragment.animateCouponItem((CouponFragment) this.target, (Coupon) obj);
                return;
            default: {
                CouponDetailActivity couponDetailActivity = (CouponDetailActivity) this.target;
                Message message = (Message) obj;
                int detailCode = CouponDetailActivity.DEFAULT_VALUE;
                couponDetailActivity.getClass();
                // Toasts only a message that has a description. 0 is Toast.LENGTH_SHORT.
                if (message != null && message.getDescription(couponDetailActivity) != null) {
                    Toast.makeText(couponDetailActivity, message.getDescription(couponDetailActivity), 0).show();
                }
                return;
            }
        }
    }

    /**
     * Clears pendingTask first, then refreshes the list, views and screen tracking.
     */
    @Override
    public void run() {
        FlyerNavigationFragment fragment = (FlyerNavigationFragment) this.target;
        int fragmentCode = FlyerNavigationFragment.DEFAULT_CODE;
        fragment.pendingTask = null;
        List<Flyer> flyers = fragment.getFlyerSource().getFlyers();
        int size = flyers.size();
        boolean hasMultipleFlyers = true;
        // Example: 0 or 1 flyers hides the list, while 2 or more shows it with those flyers.
        if (size <= 1) {
            hasMultipleFlyers = false;
        }
        if (hasMultipleFlyers) {
            fragment.showFlyerList(flyers);
        } else {
            fragment.setFlyerListVisible(hasMultipleFlyers);
        }
        fragment.updateViews();
        AnalyticsHelper.trackScreen(fragment, "FlyerFragment_current");
    }
}
