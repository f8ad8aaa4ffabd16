package com.allara.foodbasics.service.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.model.Config;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.App;
import drabezo.AppPreferences;

/**
 * The first started screen runs the update services against the stand-in: stores and config are
 * stored, the token is refreshed with its store, the product-finder URL is kept; a 304 or a dead
 * server keeps what is stored; a chosen store missing from the list is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateServicesTest {
    /**
     * The server is started once per class, before the first screen starts the services.
     */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void servicesStoreWhatTheServerSends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences prefs = AppPreferences.getInstance(app);
        // Setting up the sign-in screen starts the update services, as at first launch.
        ActivityController<SignInActivity> controller = Robolectric.buildActivity(SignInActivity.class).setup();
        AppRunner.runServices();
        ShadowLooper.idleMainLooper();
        assertEquals(4, App.daoSession.getStoreDao().loadAll().size());
        // The config holds an endpoint based on the server's own URL.
        assertEquals(AppRunner.server.baseUrl() + "api/v2/", config().getCoupgonEndPoint());
        assertEquals("Wed, 01 May 2024 12:00:00 GMT", prefs.getPreferences().getString("store_update_time", null));

        // Signed in, the next run refreshes the token and takes its store, then the store's product finder.
        SignInActivity signIn = controller.get();
        ((EditText) signIn.findViewById(R.id.email)).setText("test@example.com");
        ((EditText) signIn.findViewById(R.id.password)).setText("Password1");
        signIn.findViewById(R.id.button_sign_in).performClick();
        // Sign-in answers come back on OkHttp threads, so the main looper is polled until the
        // screen finishes.
        await(signIn::isFinishing);
        // Kept to show the next run replaces it.
        String token = App.getAccessToken();
        signIn.startBackgroundServices();
        AppRunner.runServices();
        ShadowLooper.idleMainLooper();
        assertNotEquals(token, App.getAccessToken());
        assertEquals(201L, prefs.getStoreId());
        assertTrue(prefs.getProductFinderUrl(), prefs.getProductFinderUrl().startsWith(AppRunner.server.baseUrl() + "pages/product-finder?store=201"));
        assertTrue(prefs.isProductFinderEnabled());

        // Unchanged since the last run: the server answers 304 and the stored data stays.
        List<stubs.server.StubServer.Recorded> storeCalls = AppRunner.server.received("/api/v2/store");
        // Only calls to exactly the store path are kept; the path argument can match other calls.
        storeCalls.removeIf(call -> !call.path().equals("/api/v2/store"));
        assertEquals(2, storeCalls.size());
        // The second call sends the time saved from the first run, and the server answers 304.
        assertEquals("Wed, 01 May 2024 12:00:00 GMT", storeCalls.get(1).header("If-Modified-Since"));
        assertEquals(4, App.daoSession.getStoreDao().loadAll().size());
        assertEquals(AppRunner.server.baseUrl() + "api/v2/", config().getCoupgonEndPoint());

        // A chosen store missing from a fresh store list is reported.
        controller.pause().stop();
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter("broadcastStoreNotFound"));
        prefs.setStoreId(999L);
        // Without the saved time the request is unconditional, so a full list comes back to check
        // the chosen store against.
        prefs.getPreferences().edit().remove("store_update_time").commit();
        ContextCompat.startForegroundService(app, new Intent(app, StoresUpdateService.class));
        AppRunner.runServices();
        ShadowLooper.idleMainLooper();
        // Exactly one report, for store 999.
        assertEquals(List.of("broadcastStoreNotFound"), broadcasts);

        // With the server gone, stores and config stay as the server last sent them.
        AppRunner.server.stop();
        // baseUrl stays readable after stop, which the config assertion relies on.
        signIn.startBackgroundServices();
        AppRunner.runServices();
        assertEquals(4, App.daoSession.getStoreDao().loadAll().size());
        assertEquals(AppRunner.server.baseUrl() + "api/v2/", config().getCoupgonEndPoint());
    }

    private static Config config() {
        // Exactly one config row must exist; more would mean the update appended rather than
        // replaced.
        List<Config> rows = App.daoSession.getConfigDao().loadAll();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Runs the main looper until the stand-in's answers, which arrive on OkHttp's threads, are handled. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s, before the final assert fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
