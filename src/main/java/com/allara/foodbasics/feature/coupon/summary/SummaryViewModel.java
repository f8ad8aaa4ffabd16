/*
 * Holds the summary screen's state: the sign-in flag, the discount state, the client code and the
 * inherited data and messages. ProfileCallback receives the coupons total; when a complete profile
 * exists it requests the clipped coupons with a bearer token and passes the count to
 * ClipCountCallback, which picks the banner kind. Otherwise the total goes straight to data.
 * Errors go to messages.
 */
package com.allara.foodbasics.feature.coupon.summary;

import androidx.lifecycle.MutableLiveData;

import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.UserProfile;

import app.App;
import app.livedata.FormViewModel;
import app.livedata.ViewCallbacks;
import app.summary.CouponSummaryService;

public final class SummaryViewModel extends FormViewModel<CouponSummaryService, Float> {

    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<>();
    public final MutableLiveData<DiscountState> discountState = new MutableLiveData<>();
    public final MutableLiveData<String> clientCode = new MutableLiveData<>();

    public final class ProfileCallback implements ViewCallbacks<Float> {

        @Override
        public void onLoading(Boolean isLoading) {

        }

        @Override
        public void onData(Float result) {
            // Null or negative totals report a null message; zero is accepted.
            if (result != null && !(result < 0)) {
                UserProfile profile = App.getUserProfile();
                if (profile != null && profile.isProfileComplete()) {
                    ClipCountCallback callback = new ClipCountCallback(result);
                    host.getApi().getCouponsWithAuth("Bearer " + App.getAccessToken())
                            .enqueue(new CouponSummaryService.ClippedCouponsCallback(callback));
                } else {
                    // For a missing or incomplete profile only the total is published, which the
                    // activity shows in the current banner.
                    data.setValue(result);
                }
            } else {
                onMessage(null);
            }
        }

        @Override
        public void onMessage(Message error) {
            // The error goes out as a one-shot event, while the other live data here are set.
            SummaryViewModel.this.messages.setEvent(error);
        }
    }

    public final class ClipCountCallback implements ViewCallbacks<Integer> {

        public final Float amount;

        public ClipCountCallback(Float amount) {
            this.amount = amount;
        }

        @Override
        public void onLoading(Boolean isLoading) {

        }

        @Override
        public void onData(Integer count) {
            // A null, zero or negative count is reported as a null message and no state is
            // published.
            if (count == null || count <= 0) {
                onMessage(null);
                return;
            }
            UserProfile profile = App.getUserProfile();

            DiscountState summary = new DiscountState();

            // A profile with nothing clipped starts the discount; a count equal to the clipped
            // count means the maximum; anything else splits the total. For example, a total of 20
            // with 7.5 saved yields clippedAmount 7.5 and discountAmount 12.5.
            if (profile.getClippedCount() == 0) {
                summary.kind = DiscountState.CURRENT_DISCOUNT_BEGINNING;
                summary.discountAmount = amount;
                discountState.setValue(summary);
            } else if (count.equals(profile.getClippedCount())) {
                summary.kind = DiscountState.CURRENT_DISCOUNT_MAXIMUM;
                summary.discountAmount = amount;
            } else {
                summary.kind = DiscountState.CURRENT_DISCOUNT_SOME_COUPONS_CLIPPED;
                summary.clippedAmount = profile.getSavedClipped();
                summary.discountAmount = amount - profile.getSavedClipped();
            }
            discountState.setValue(summary);
        }

        @Override
        public void onMessage(Message error) {
            SummaryViewModel.this.messages.setEvent(error);
        }
    }

    /**
     * kind picks one of the constants; only the amounts that kind needs are set, and the others
     * stay null.
     */
    public static final class DiscountState {
        public int kind;
        public static final int NO_CURRENT_DISCOUNT = -1,
                CURRENT_DISCOUNT_BEGINNING = 1,
                CURRENT_DISCOUNT_SOME_COUPONS_CLIPPED = 2,
                CURRENT_DISCOUNT_MAXIMUM = 3;
        public Float discountAmount;
        public Float clippedAmount;

        /**
         * Leaves kind at 0, which matches no constant, so callers set kind themselves.
         */
        public DiscountState() {
        }

        // The argument is not used; this state always means no current discount.
        public DiscountState(int ignored) {
            kind = NO_CURRENT_DISCOUNT;
        }
    }
}
