/*
 * Injection hook that NavigationInjector reaches by casting the activity's generated component.
 */
package app.base2;

import com.allara.foodbasics.feature.navigation.NavigationActivity;

public interface NavigationInjection {
    void injectNavigation(NavigationActivity navigationActivity);
}
