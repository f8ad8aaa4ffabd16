/*
 * Contract for a component that injects a SummaryActivity instance.
 */
package app.summary;

import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;

public interface SummaryActivityInjectorComponent {
    void inject(SummaryActivity activity);
}
