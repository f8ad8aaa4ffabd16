package com.allara.foodbasics.feature.coupon.summary;

import androidx.lifecycle.t_2;

import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.UserProfile;

import app.App;
import core.CouponRepository;
import forms.FormCallback;
import forms.FormViewModel;

/**
 * Loads the discount amount and, for a complete profile, the clip count to choose which banner
 * state to publish.
 */
public final class SummaryViewModel extends FormViewModel<CouponRepository, Float> {

    public final t_2<Boolean> loggedIn = new t_2<>();
    public final t_2<DiscountState> discountState = new t_2<>();
    public final t_2<String> clientCode = new t_2<>();

    public final class ProfileCallback implements FormCallback<Float> {

        @Override
        public void onLoading(Boolean isLoading) {

        }

        @Override
        public void onResult(Float result) {
            // Null or negative amounts are reported as an error with no message.
            if (result != null && !(result < 0)) {
                UserProfile profile = App.getUserProfile();
                if (profile != null && profile.isProfileComplete()) {
                    ClipCountCallback callback = new ClipCountCallback(result);
                    // The clip count call needs the current access token as a bearer header.
                    repository.getService().getClipCount("Bearer " + App.getAccessToken())
                            .enqueue(new CouponRepository.CountResponseHandler(callback));
                } else {
                    // Without a complete profile only the raw amount is published and no banner
                    // state is built.
                    amount.j(result);
                }
            } else {
                onError(null);
            }
        }

        @Override
        public void onError(Message error) {
            // k posts the error, while the other live data here are set with j.
            SummaryViewModel.this.error.k(error);
        }
    }

    public final class ClipCountCallback implements FormCallback<Integer> {

        public final Float amount;

        public ClipCountCallback(Float amount) {
            this.amount = amount;
        }

        @Override
        public void onLoading(Boolean isLoading) {

        }

        @Override
        public void onResult(Integer count) {
            // A missing or non-positive count is treated as an error.
            if (count == null || count <= 0) {
                onError(null);
                return;
            }
            UserProfile profile = App.getUserProfile();

            DiscountState summary = new DiscountState();

            // This branch publishes the state here and again after the chain, so observers receive
            // it twice.
            if (profile.getClippedCount() == 0) {
                summary.kind = DiscountState.CURRENT_DISCOUNT_BEGINNING;
                summary.discountAmount = amount;
                discountState.j(summary);
            } else if (count.equals(profile.getClippedCount())) {
                summary.kind = DiscountState.CURRENT_DISCOUNT_MAXIMUM;
                summary.discountAmount = amount;
            } else {
                summary.kind = DiscountState.CURRENT_DISCOUNT_SOME_COUPONS_CLIPPED;
                summary.clippedAmount = profile.getSavedClipped();
                // The remaining saving is the total minus what is already clipped, for example 20
                // minus 7.5 gives 12.5.
                summary.discountAmount = amount - profile.getSavedClipped();
            }
            discountState.j(summary);
        }

        @Override
        public void onError(Message error) {
            SummaryViewModel.this.error.k(error);
        }
    }

    /**
     * kind selects the banner layout; clippedAmount is only set for the some-clipped kind.
     */
    public static final class DiscountState {
        public int kind;
        public static final int NO_CURRENT_DISCOUNT = -1,
                CURRENT_DISCOUNT_BEGINNING = 1,
                CURRENT_DISCOUNT_SOME_COUPONS_CLIPPED = 2,
                CURRENT_DISCOUNT_MAXIMUM = 3;
        public Float discountAmount;
        public Float clippedAmount;

        public DiscountState() {
        }

        // The argument is not used; this state always means no current discount.
        public DiscountState(int ignored) {
            kind = NO_CURRENT_DISCOUNT;
        }
    }
}
