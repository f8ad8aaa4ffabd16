package feature.flyer.navigation;

import com.allara.foodbasics.feature.flyer.FlyerProductDetailActivity;

public final class ContextAvailableListener
        implements e.b_2 {

    public final InjectableActivity owner;

    public ContextAvailableListener(InjectableActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // The shared flag keeps injection to one run, even if the callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            // The cast holds only while the owner really is a product detail activity.
            ProductDetailInjector injector = (ProductDetailInjector) owner.i();
            injector.inject((FlyerProductDetailActivity) owner);
        }
    }
}
