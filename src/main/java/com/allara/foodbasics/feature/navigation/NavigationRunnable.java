package com.allara.foodbasics.feature.navigation;

import com.allara.foodbasics.model.NavigationItem;

/**
 * Work posted on the navigation screen's handler; kind 2 opens the coupons tab (after "see all"
 * in a coupon detail opened from home).
 */
public final class NavigationRunnable implements Runnable {
    public final int kind;
    public final NavigationActivity activity;

    /**
     * The activity is held until the posted work runs.
     */
    public NavigationRunnable(int kind, NavigationActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only kind 2 does anything; any other kind runs as a no-op.
        switch (kind) {
            case 2:
                activity.navigateTo(NavigationItem.COUPON);
                break;
        }
    }
}
