/*
 * Serves two live data of the summary screen with one observer class, switching on the mode given
 * at construction. It writes directly to the activity's containers and banner.
 */
package com.allara.foodbasics.feature.coupon.summary;

import androidx.lifecycle.Observer;

// Mode 0 reacts to the login state, any other mode to the discount amount.
public final class SummaryStateObserver implements Observer {
    public final int mode;
    public final SummaryActivity activity;

    public SummaryStateObserver(SummaryActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        // The values 8 and 0 are View.GONE and View.VISIBLE; true hides the banner, tutorial and
        // barcode and shows the sign-in prompt, while null or false does the reverse.
        switch (mode) {
            case 0: {
                Boolean bool = (Boolean) obj;
                int defaultValue = SummaryActivity.DEFAULT_VALUE;
                if (bool != null) {
                    if (bool.booleanValue()) {
                        activity.setContainersVisibility(8);
                        activity.logInContainer.setVisibility(0);
                        return;
                    }
                }
                activity.setContainersVisibility(0);
                activity.logInContainer.setVisibility(8);
                return;
            }
            default: {
                // The amount is truncated to a whole number and shown only when a banner is
                // already inflated; null changes nothing.
                Float f = (Float) obj;
                if (f != null) {
                    if (activity.bannerSnippet != null) {
                        activity.showTotalAmount(f.intValue());
                        return;
                    }
                    return;
                }
                int defaultValue = SummaryActivity.DEFAULT_VALUE;
                return;
            }
        }
    }
}
