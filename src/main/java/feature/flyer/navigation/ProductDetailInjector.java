/*
 * Declares how an activity component injects a FlyerProductDetailActivity.
 */
package feature.flyer.navigation;

import com.allara.foodbasics.feature.flyer.FlyerProductDetailActivity;

public interface ProductDetailInjector {
    void inject(FlyerProductDetailActivity detailViewActivity);
}
