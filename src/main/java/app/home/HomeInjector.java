package app.home;

import com.allara.foodbasics.feature.home.HomeFragment;

/**
 * Injects the dependencies of {@link HomeFragment}.
 */
public interface HomeInjector {

    /**
     * Injects the dependencies of the given {@link HomeFragment}.
     *
     * @param fragment instance to inject
     */
    void injectHomeFragment(HomeFragment fragment);
}
