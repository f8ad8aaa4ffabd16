package com.allara.foodbasics.feature.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.grocery_list.GroceryListTutorialActivity;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.feature.store.StoreActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import drabezo.AppPreferences;

/** The Plus tab: version, sign-in state, notification switch, and each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class PlusTabTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void plusTabRowsOpenTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A test environment (QA1) and a store chosen earlier, stored as the app keeps them.
        AppPreferences.getInstance(app).getPreferences().edit().putInt("environment", 12).commit();
        // A chosen store makes the product finder row visible further down.
        AppPreferences.getInstance(app).setStoreId(201);
        Activity nav = AppRunner.launch();
        nav.findViewById(R.id.navigation_plus).performClick();
        ShadowLooper.idleMainLooper();
        PlusFragment plus = (PlusFragment) ((FragmentActivity) nav).getSupportFragmentManager().findFragmentById(R.id.root);

        // The view model came from the Hilt factory (app/di), with the application's context.
        assertSame(app, plus.viewModel.getContext());
        // "QA1" here comes from the environment value written above.
        assertEquals("Version 2.1.0 - QA1", plus.version.getText().toString());
        assertEquals(app.getString(R.string.connection), plus.connectionText.getText().toString());
        // Notifications are enabled on a fresh start, so the switch begins checked.
        assertTrue(plus.notificationSwift.isChecked());

        // Each tap takes the next started activity, so rows cannot see each other's intents.
        assertEquals(StoreActivity.class.getName(), tap(nav, R.id.store_locator).getComponent().getClassName());
        Intent info = tap(nav, R.id.information);
        assertEquals(AppRunner.server.baseUrl() + "pages/information", info.getStringExtra("webUrl"));
        assertEquals(app.getString(R.string.information), info.getStringExtra("webTitle"));
        assertEquals(AppRunner.server.baseUrl() + "pages/survey", tap(nav, R.id.survey).getStringExtra("webUrl"));
        assertEquals(GroceryListTutorialActivity.class.getName(), tap(nav, R.id.tutorial).getComponent().getClassName());
        assertEquals(LegalActivity.class.getName(), tap(nav, R.id.license).getComponent().getClassName());
        // The notification switch opens the system's notification settings for the app rather than
        // toggling anything itself.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, tap(nav, R.id.notification_switch).getAction());

        // Product finder, shown for the chosen store: GET its product-finder URL, then the web view
        // shows it.
        assertEquals(View.VISIBLE, nav.findViewById(R.id.product_finder).getVisibility());
        nav.findViewById(R.id.product_finder).performClick();
        // The URL is fetched from the network first, so the test polls instead of idling once.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent finder = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), finder.getComponent().getClassName());
        // startsWith is used because more query parameters follow the store id.
        assertTrue(finder.getStringExtra("webUrl").startsWith(AppRunner.server.baseUrl() + "pages/product-finder?store=201"));
        // For a store the server no longer has, the "sorry" message shows instead.
        AppPreferences.getInstance(app).setStoreId(999);
        ViewGroup content = nav.findViewById(android.R.id.content);
        // The "sorry" view is added to the content view. Counting its children before the click
        // places the new view at index shown.
        int shown = content.getChildCount();
        nav.findViewById(R.id.product_finder).performClick();
        await(() -> content.getChildCount() > shown);
        // The message is the first child of the added view.
        TextView sorry = (TextView) ((ViewGroup) content.getChildAt(shown)).getChildAt(0);
        assertEquals(app.getString(R.string.sorry), sorry.getText().toString());

        // Connection, signed out: sign-in; signing in there and coming back shows "my account",
        // and the row then opens the profile. Notifications turned off meanwhile: the switch is off.
        nav.findViewById(R.id.connection).performClick();
        signIn(open(SignInActivity.class).get());
        // Notifications are turned off before the resume below, which is when the switch re-reads
        // the setting.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(nav), "controller");
        // Pause and resume replay coming back to the tab after sign-in has closed.
        controller.pause().resume();
        assertEquals(app.getString(R.string.my_account), plus.connectionText.getText().toString());
        assertFalse(plus.notificationSwift.isChecked());
        assertEquals(ProfileActivity.class.getName(), tap(nav, R.id.connection).getComponent().getClassName());
    }

    /** Opens the activity started last, which must be of the given type. */
    static <T extends Activity> ActivityController<T> open(Class<T> type) {
        // Idling first lets a start posted by an earlier click be recorded.
        ShadowLooper.idleMainLooper();
        Intent intent = assertStarted(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the activity up to resumed, so its views can be used at once.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Signs in with the stand-in's seeded account on the sign-in screen, which then closes. */
    static void signIn(Activity signIn) {
        ((EditText) signIn.findViewById(R.id.email)).setText("test@example.com");
        ((EditText) signIn.findViewById(R.id.password)).setText("Password1");
        signIn.findViewById(R.id.button_sign_in).performClick();
        await(signIn::isFinishing);
    }

    /** Taps a view and returns the activity it started. */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return assertStarted(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Intent assertStarted(Intent intent) {
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Runs the main looper until the condition holds, waiting for the network's answers to be posted. */
    static void await(BooleanSupplier done) {
        ShadowPausedLooper looper = (ShadowPausedLooper) shadowOf(Looper.getMainLooper());
        // There are at most 100 rounds, each polling up to 100 ms, so the wait is about 10 seconds
        // at most.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            // poll waits for work posted from other threads, such as OkHttp's, and idle then runs
            // it.
            looper.poll(100);
            looper.idle();
        }
        // The condition is checked again, so one met on the last round still passes.
        assertTrue("not reached", done.getAsBoolean());
    }
}
