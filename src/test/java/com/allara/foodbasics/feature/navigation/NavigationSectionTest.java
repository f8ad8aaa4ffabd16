package com.allara.foodbasics.feature.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.model.NavigationItem;
import com.allara.foodbasics.ui.DialogManager;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * A notification's section opens its tab, a second one its own, an unknown one Home; the tab survives recreation and a new intent switches it;
 * so does a push's destination; the sign-in prompt and the offline label react to their broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationSectionTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void sectionsPromptsAndOfflineLabel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A coupon notification opens the splash with "notificationSection", which opens that tab.
        SplashActivity.launchSection(app, NavigationItem.COUPON.getId());
        // Null: the splash was started from the application, not from an activity.
        NavigationActivity activity = (NavigationActivity) AppRunner.follow(null);
        assertEquals(NavigationItem.COUPON, activity.currentItem);
        assertEquals(NavigationItem.COUPON.getNavigationClass(), activity.getSupportFragmentManager().findFragmentById(R.id.root).getClass());
        // A second notification opens its own section.
        SplashActivity.launchSection(app, NavigationItem.PLUS.getId());
        assertEquals(NavigationItem.PLUS, ((NavigationActivity) AppRunner.follow(null)).currentItem);
        // A section that no tab has opens Home.
        SplashActivity.launchSection(app, 9);
        assertEquals(NavigationItem.HOME, ((NavigationActivity) AppRunner.follow(null)).currentItem);

        // "showLoginPopup" shows the sign-in prompt, whose button opens sign-in.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("showLoginPopup"));
        // Local broadcasts are delivered through the main looper, so the prompt appears only after
        // idling.
        ShadowLooper.idleMainLooper();
        AlertDialog prompt = DialogManager.getInstance().dialog;
        assertTrue(prompt.isShowing());
        // Clears the application's queue, so the next start read is the one the prompt's button
        // makes.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // Drops the starts already followed.
        }
        prompt.findViewById(R.id.sign_in).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The offline label shows on Home only, when the connectivity receiver finds no network.
        activity.findViewById(R.id.navigation_home).performClick();
        ShadowLooper.idleMainLooper();
        View label = activity.findViewById(R.id.label);
        // While online the label is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, label.getVisibility());
        // Clearing the active network only changes what the next check sees. The broadcast below
        // is sent by hand to trigger that check.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // A system-wide broadcast, not a local one: that is what the connectivity receiver listens
        // to.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, label.getVisibility());
        activity.findViewById(R.id.navigation_plus).performClick();
        ShadowLooper.idleMainLooper();
        // Other tabs hide the label even while still offline.
        assertEquals(View.INVISIBLE, label.getVisibility());

        // The active tab survives recreation; a new intent's section switches tabs.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).setup();
        controller.get().findViewById(R.id.navigation_flyer).performClick();
        ShadowLooper.idleMainLooper();
        // Recreation saves state and restores it into a new activity instance, so controller.get()
        // changes.
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(NavigationItem.FLYER, controller.get().currentItem);
        assertEquals(NavigationItem.FLYER.getNavigationClass(), controller.get().getSupportFragmentManager().findFragmentById(R.id.root).getClass());
        // A new intent reaches the running screen without recreating it.
        controller.newIntent(new Intent().putExtra("notificationSection", NavigationItem.GROCERY_LIST.getId()));
        ShadowLooper.idleMainLooper();
        assertEquals(NavigationItem.GROCERY_LIST.getNavigationClass(), controller.get().getSupportFragmentManager().findFragmentById(R.id.root).getClass());
        // A push's destination wins over the extra.
        controller.newIntent(new Intent().putExtra("PushId", "push-1").putExtra("Destination", "plus").putExtra("notificationSection", NavigationItem.FLYER.getId()));
        ShadowLooper.idleMainLooper();
        assertEquals(NavigationItem.PLUS.getNavigationClass(), controller.get().getSupportFragmentManager().findFragmentById(R.id.root).getClass());
    }
}
