/*
 * Loads the stub stores, opens the locator, searches "queen" and opens the first row's detail
 * screen. It then checks the address text, the hours rows and the intents behind the call and
 * directions buttons, and ends by choosing the store while signed out. StoreScreen supplies the
 * loading, opening and text-collecting helpers, and the main looper is idled between actions so
 * pending work from one action has run before the next.
 */
package com.allara.foodbasics.feature.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import com.allara.foodbasics.AppRunner;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.DateFormatSymbols;
import java.util.List;

import drabezo.AppPreferences;

/** A list row opens the store's detail: address, opening hours by weekday, and the call and directions actions. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void detailShowsHoursAndActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoreScreen.loadStores();
        StoreFragment locator = StoreScreen.openLocator();
        locator.searchEdit.setText("queen");
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Row 0 here is a store, not a header: the click opens the detail screen.
        locator.storeListFragment.list.getChildAt(0).performClick();
        Activity detail = AppRunner.follow(locator.requireActivity());
        assertEquals(StoreDetailActivity.class, detail.getClass());

        List<String> texts = StoreScreen.texts(detail.findViewById(android.R.id.content));
        assertTrue(texts.toString(), texts.contains("Queen Street West"));
        // getWeekdays is indexed from 1, with Sunday first, so the first hours row is Sunday and
        // the second is Monday. Names from the default locale keep the check tied to the device's
        // language.
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        ViewGroup hours = detail.findViewById(R.id.open_hours_container);
        // One row per weekday.
        assertEquals(7, hours.getChildCount());
        assertEquals(java.util.Arrays.asList(weekdays[1], "08:00 - 21:00"), StoreScreen.texts(hours.getChildAt(0)));
        assertEquals(java.util.Arrays.asList(weekdays[2], "07:00 - 22:00"), StoreScreen.texts(hours.getChildAt(1)));

        detail.findViewById(R.id.button_call).performClick();
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        assertEquals("tel:416-555-0141", call.getDataString());

        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.button_direction).performClick();
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI centers on 0,0 and queries the store's coordinates, with its name
        // percent-encoded in parentheses as the label.
        assertEquals("geo:0,0?q=43.6487,-79.3966(Queen%20Street%20West)", map.getDataString());

        // Signed out, choosing only saves the store: nothing is sent to an account.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.button_choose).performClick();
        ShadowLooper.idleMainLooper();
        // Store 201, the one found by "queen", is saved locally.
        assertEquals(201L, AppPreferences.getInstance(app).getStoreId());
        assertTrue(detail.isFinishing());
        assertTrue(AppRunner.server.received("/api/v2/me").isEmpty());
    }
}
