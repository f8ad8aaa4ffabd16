/*
 * Injects a FlyerProductDetailActivity through its activity component once a context is available,
 * using the owner's injected flag so that injection happens only once.
 */
package feature.flyer.navigation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.flyer.FlyerProductDetailActivity;

public final class ContextAvailableListener
        implements OnContextAvailableListener {

    public final InjectableActivity owner;

    public ContextAvailableListener(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The owner's flag makes any later call do nothing.
        if (!owner.injected) {
            owner.injected = true;
            // The owner must be a FlyerProductDetailActivity whose component implements
            // ProductDetailInjector, or these casts throw ClassCastException.
            ProductDetailInjector injector = (ProductDetailInjector) owner.generatedComponent();
            injector.inject((FlyerProductDetailActivity) owner);
        }
    }
}
