/*
 * Writes the maintenance flag straight into AppPreferences and checks that launching the app puts
 * MaintenanceActivity on top. It then clears the flag and calls maintenanceService.onStart
 * directly to repeat the foreground check, after which the maintenance screen is finishing.
 */
package com.allara.foodbasics.feature.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;


import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.FoodBasicsApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import drabezo.AppPreferences;
import prefs.SharedPrefs;

/** The stored maintenance flag, posted when the app comes to the foreground, shows the maintenance screen; it closes once the flag is off. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void maintenanceScreenShowsWhileOnAndClosesWhenOff() throws Exception {
        FoodBasicsApplication app = (FoodBasicsApplication) RuntimeEnvironment.getApplication();
        AppRunner.startProcess();
        // commit writes synchronously, so the flag is stored before the launch reads it.
        AppPreferences.getInstance(app).getPreferences().edit().putBoolean(SharedPrefs.KEY_MAINTENANCE, true).commit();

        Activity top = AppRunner.launch();
        assertEquals(MaintenanceActivity.class, top.getClass());
        assertFalse(top.isFinishing());

        AppPreferences.getInstance(app).getPreferences().edit().putBoolean(SharedPrefs.KEY_MAINTENANCE, false).commit();
        // Calling onStart directly repeats the check without moving the app to the background and
        // back.
        app.maintenanceService.onStart();
        // Runs the work that onStart posted to the main looper, which is where the maintenance
        // screen is told to finish.
        ShadowLooper.idleMainLooper();
        assertTrue(top.isFinishing());
    }
}
