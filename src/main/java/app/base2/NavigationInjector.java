/*
 * Context-available listener that injects the given activity at most once. The first callback sets
 * injected and passes the activity, cast to NavigationActivity, to the generated component cast to
 * NavigationInjection. Later callbacks return at the flag check.
 */
package app.base2;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.navigation.NavigationActivity;

public final class NavigationInjector implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public NavigationInjector(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        ((NavigationInjection) injectableActivity.generatedComponent()).injectNavigation((NavigationActivity) injectableActivity);
    }
}
