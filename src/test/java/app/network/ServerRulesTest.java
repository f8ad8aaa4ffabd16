/*
 * Runs the token refresh, config and store services against the local server as the app starts
 * them, while a local receiver records the broadcast actions. A refresh replaces the token, and
 * the old token still answers. A refresh with an unknown token signs the user out and broadcasts
 * the expiry. A second config and stores run sends If-Modified-Since, keeps the stored rows and
 * sends no store update broadcast. Each step relies on the database and preference state that the
 * earlier steps left.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.model.Store;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.SignInDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.allara.foodbasics.service.update.ConfigUpdateService;
import com.allara.foodbasics.service.update.RefreshTokenService;
import com.allara.foodbasics.service.update.StoresUpdateService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.App;
import config.AppConfigProvider;
import drabezo.AppPreferences;
import stubs.server.StubServer;

/**
 * The server rules the background services rest on: login/refresh renews the token, an unknown token
 * gets 401 and signs the user out with broadcastTokenExpired, and If-Modified-Since answered 304
 * keeps the stored config and stores.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerRulesTest {
    /**
     * Filled by the receiver. LocalBroadcastManager delivers through the main looper, so entries
     * appear only after runService idles it.
     */
    private final List<String> broadcasts = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void tokenRefreshExpiryAndNotModified() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FoodBasicsApi api = ApiClientFactory.getApi(context);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        IntentFilter filter = new IntentFilter("broadcastTokenExpired");
        filter.addAction("broadcastStoreUpdated");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

        // Signed in as SignInFragment does it.
        SignInDTO body = new SignInDTO();
        body.username = "test@example.com";
        body.password = "Password1";
        String first = api.login(body).execute().body().getToken();
        UserProfile profile = ModelMapper.INSTANCE.toModel(api.getAccountInfo("Bearer " + first).execute().body());
        profile.setToken(first);
        // Saving the profile with its token gives the refresh service a signed-in user to renew.
        App.saveUserProfile(profile);

        // The refresh service renews the token; the one it replaces keeps working.
        runService(context, RefreshTokenService.class);
        // The refresh stored a new token, while the first token still gets 200 on the next line.
        assertNotEquals(first, App.getAccessToken());
        assertEquals(200, api.getAccountInfo("Bearer " + first).execute().code());
        // After the refresh, the preferred store id is 201, which is the store the selected-store
        // checks below expect.
        assertEquals(201, AppPreferences.getInstance(context).getStoreId());

        // An unknown token gets 401: the next refresh signs out and broadcasts the expiry.
        profile.setToken("tok-forged");
        App.saveUserProfile(profile);
        runService(context, RefreshTokenService.class);
        assertFalse(App.isLoggedIn());
        assertTrue(broadcasts.contains("broadcastTokenExpired"));

        // Config and stores: the second run sends back Last-Modified, gets 304 and keeps the data.
        runService(context, ConfigUpdateService.class);
        runService(context, StoresUpdateService.class);
        // The legal URL from the first run is kept so it can be compared after the 304 run.
        String legalUrl = App.daoSession.getConfigDao().loadAll().get(0).getLegalUrl();
        assertEquals(4, App.daoSession.getStoreDao().loadAll().size());
        // detachAll empties greenDAO's identity scope, so getSelectedStore reads the store and its
        // relations from the database rather than from cached entities.
        App.daoSession.getStoreDao().detachAll();
        Store selected = AppConfigProvider.getSelectedStore(context);
        assertEquals(201, selected.getId());
        assertEquals("Toronto", selected.getAddress().getCity());
        // The latitude is compared with a tolerance of 1e-6.
        assertEquals(43.6487, selected.getGeolocation().latitude, 1e-6);
        assertEquals(7, selected.getRegularOpeningHours().size());
        // Cleared so that only the broadcasts from the second run are checked.
        broadcasts.clear();
        runService(context, ConfigUpdateService.class);
        runService(context, StoresUpdateService.class);
        List<StubServer.Recorded> configCalls = AppRunner.server.received("/api/v2/config");
        // The last config request carries the Last-Modified value that the first run received,
        // sent back as If-Modified-Since.
        assertEquals("Wed, 01 May 2024 12:00:00 GMT", configCalls.get(configCalls.size() - 1).header("If-Modified-Since"));
        assertEquals(legalUrl, App.daoSession.getConfigDao().loadAll().get(0).getLegalUrl());
        assertEquals(4, App.daoSession.getStoreDao().loadAll().size());
        // No store update broadcast shows that the 304 answer left the stores as they were.
        assertFalse(broadcasts.contains("broadcastStoreUpdated"));
    }

    /**
     * Starts the service, runs every queued IntentService on this thread, then idles the main
     * looper so that callbacks and local broadcasts are delivered before the caller checks
     * anything.
     */
    private static void runService(Context context, Class<?> service) throws ClassNotFoundException {
        context.startService(new Intent(context, service));
        AppRunner.runServices();
        // AppRunner set Retrofit up for the Android platform, so its callbacks are posted to the
        // main looper and run only when it is idled here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
