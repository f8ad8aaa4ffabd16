/*
 * Signs in through the app's own API client before launching, then walks the store locator: a
 * search, the list's product-finder header, a store row, and the detail screen's choose button. It
 * then checks the effects of choosing: the stored store id, the local "broadcastStoreUpdated"
 * broadcast, the request body the stub server recorded for /api/v2/me/store, and the store Home
 * shows after it resumes.
 */
package com.allara.foodbasics.feature.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.home.HomeFragment;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.SignInDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import app.App;
import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;
import drabezo.AppPreferences;

/** Signed in, from Home: locator → a store → detail → choose: saved, sent to the account, and shown on Home. */
@RunWith(RobolectricTestRunner.class)
public class ChooseStoreTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void chosenStoreIsSavedSentAndShownOnHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The locator hosts a map that needs the Play services version meta-data, so it is
        // declared before any screen opens.
        FakeMap.declarePlayServices();
        // Signed in through the app's API classes, as the sign-in form does.
        FoodBasicsApi api = ApiClientFactory.getApi(app);
        SignInDTO body = new SignInDTO();
        body.username = "test@example.com";
        body.password = "Password1";
        // The login token is sent back as a Bearer header to fetch the account, and the profile is
        // saved with that token so the app starts signed in.
        String token = api.login(body).execute().body().getToken();
        UserProfile profile = ModelMapper.INSTANCE.toModel(api.getAccountInfo("Bearer " + token).execute().body());
        profile.setToken(token);
        App.saveUserProfile(profile);
        Activity nav = AppRunner.launch();

        StoreActivity.start(nav);
        StoreFragment locator = (StoreFragment) ((FragmentActivity) AppRunner.follow(nav)).getSupportFragmentManager().findFragmentById(android.R.id.content);
        locator.searchEdit.setText("london");
        // Advancing the main looper by 100 ms lets the search's delayed work run, so the list
        // holds the matches for "london".
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The account's store has the product finder: the list's header opens it in the web view.
        StoreAdapter adapter = locator.storeListFragment.adapter;
        // With one header, list position 0 is the header and the first store row is at position 1.
        assertEquals(1, adapter.headerCount());
        locator.storeListFragment.list.getChildAt(0).performClick();
        Activity finder = AppRunner.follow(locator.requireActivity());
        assertEquals(WebViewActivity.class, finder.getClass());
        // For the account's store 201, the URL carries store=201, branch=201 and os=android.
        assertEquals(AppRunner.server.baseUrl() + "pages/product-finder?store=201&branch=201&os=android", finder.getIntent().getStringExtra("webUrl"));
        ShadowLooper.idleMainLooper();
        locator.storeListFragment.list.getChildAt(1).performClick();
        Activity detail = AppRunner.follow(locator.requireActivity());
        // A one-element array lets the anonymous receiver set a flag the test reads later; it is
        // registered before the click so the broadcast sent on choosing is caught.
        boolean[] updated = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updated[0] = true;
            }
        }, new IntentFilter("broadcastStoreUpdated"));

        detail.findViewById(R.id.button_choose).performClick();
        ShadowLooper.idleMainLooper();
        // The store at row 1 is store 204, which is now the saved id, replacing the account's 201.
        assertEquals(204L, AppPreferences.getInstance(app).getStoreId());
        assertTrue(updated[0]);
        assertTrue(detail.isFinishing());
        // The account update is sent off the main thread, so the loop polls up to 100 times at 50
        // ms each, about 5 seconds, until the stub server has recorded a request.
        for (int i = 0; i < 100 && AppRunner.server.received("/api/v2/me/store").isEmpty(); i++) {
            // The answer comes on OkHttp's thread and is posted to the main looper.
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            ShadowLooper.idleMainLooper();
        }
        // The body carries only the chosen store id as JSON.
        assertEquals("{\"storeId\":204}", AppRunner.server.received("/api/v2/me/store").get(0).body());

        // Back on Home, it shows the chosen store.
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(nav), "controller");
        // Pausing, then resuming Home mirrors coming back from the locator, so its store view
        // reflects the new choice.
        controller.pause().resume();
        HomeFragment home = (HomeFragment) ((FragmentActivity) nav).getSupportFragmentManager().findFragmentById(R.id.root);
        assertEquals(204L, home.binding.store.getId());
    }
}
