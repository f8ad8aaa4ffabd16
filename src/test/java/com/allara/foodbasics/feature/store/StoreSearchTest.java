/*
 * Checks the locator's search field against both the store list and the map markers. Filtering
 * hides markers instead of removing them, so visible markers are read from the same
 * marker-to-store map. A search narrows both to one store, clear brings all four back, and a
 * store-update broadcast reloads them with the filter still applied. The search key on plain text
 * starts nothing. On an "ENV:" code it saves the environment, clears the chosen store and update
 * time, restarts at the splash screen and exits the process.
 */
package com.allara.foodbasics.feature.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.model.Store;
import com.google.android.gms.maps.model.Marker;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import drabezo.AppPreferences;

/** Search filters the list and the markers (accents and case aside), clear and a reload keep them in step, the IME action switches environments. */
@RunWith(RobolectricTestRunner.class)
public class StoreSearchTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void searchFiltersListAndMarkers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreScreen.loadStores();
        StoreFragment locator = StoreScreen.openLocator();
        FakeMap.readyOn(locator.mapFragment);

        // Surrounding spaces, upper case and the accent are all ignored: the text matches only
        // Bank Street, whose address is in Ottawa.
        locator.searchEdit.setText("  OTTAWÁ ");
        assertEquals(Collections.singletonList("Bank Street"), StoreScreen.listed(locator));
        assertEquals(Collections.singletonList("Bank Street"), visibleMarkers(locator));

        // Clear empties the field and shows all four stores and markers again.
        locator.clearButton.performClick();
        assertEquals("", locator.searchEdit.getText().toString());
        assertEquals(4, StoreScreen.listed(locator).size());
        assertEquals(4, visibleMarkers(locator).size());

        // The stores service's broadcast reloads markers and list, still filtered.
        locator.searchEdit.setText("k1s");
        // The reload runs from a broadcast on the main looper, so the looper must be idled before
        // checking.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("broadcastStoreUpdated"));
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList("Bank Street"), StoreScreen.listed(locator));
        assertEquals(Collections.singletonList("Bank Street"), visibleMarkers(locator));
        // The reload builds all four markers again, and only one of them is visible.
        assertEquals(4, locator.mapFragment.markerCollection.markerItems.size());

        // The search key on ordinary text only searches.
        locator.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Null means no activity was started.
        assertNull(shadowOf(app).getNextStartedActivity());

        // An environment code: it is stored, the chosen store and update times are cleared, and the
        // app restarts from the splash screen with a config update (the process ends).
        AppPreferences.getInstance(app).setStoreId(202);
        // A chosen store is saved first, so clearing it to 0 can be seen afterwards.
        locator.searchEdit.setText("ENV:QA1");
        // Turns System.exit into a SecurityException carrying the status, so the test keeps
        // running. Every other permission check passes, which lets the finally block remove the
        // manager.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            locator.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Reached only if the search action returns without calling exit.
            fail("the process goes on");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removed whatever happens, so later code can exit normally.
            System.setSecurityManager(null);
        }
        AppPreferences prefs = AppPreferences.getInstance(app);
        assertEquals(12, prefs.getPreferences().getInt("environment", 0));
        assertTrue(prefs.getPreferences().getBoolean("first_time", false));
        assertEquals(0L, prefs.getStoreId());
        assertFalse(prefs.getPreferences().contains("store_update_time"));
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(restart.getBooleanExtra("update_config", false));
        assertEquals("QA1", restart.getStringExtra("toast"));
        // The flags must be exactly these two.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    /**
     * Names of the stores whose markers are visible, in the map's own order; the callers only
     * compare one-item lists or sizes.
     */
    private static List<String> visibleMarkers(StoreFragment locator) {
        List<String> names = new ArrayList<>();
        for (Object entry : locator.mapFragment.markerCollection.markerItems.entrySet()) {
            if (((Marker) ((Map.Entry) entry).getKey()).isVisible()) {
                names.add(((Store) ((Map.Entry) entry).getValue()).getName());
            }
        }
        return names;
    }
}
