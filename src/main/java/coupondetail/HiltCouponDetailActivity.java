/*
 * Keeps one lazily built ActivityComponentManager per activity, shared by generatedComponent and
 * the context listener, and routes default ViewModel creation through Hilt's activity factory.
 */
package coupondetail;

import androidx.lifecycle.ViewModelProvider;

import app.coupon.BaseCouponActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of the coupon detail screen: provides the activity component and injects the
 * activity through {@link CouponDetailActivityInjector} once its context is available.
 */
public abstract class HiltCouponDetailActivity extends BaseCouponActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check sees a manager that another thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the inherited factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * CouponDetailActivityCallback reads and sets this flag so injection never runs twice on one
     * instance.
     */
    public boolean injected = false;

    /**
     * Registered in the constructor so the listener is in place before the activity's context
     * becomes available.
     */
    public HiltCouponDetailActivity() {
        addOnContextAvailableListener(new CouponDetailActivityCallback(this));
    }
}
