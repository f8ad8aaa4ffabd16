/*
 * Checks that launching the app through AppRunner ends on NavigationActivity with a HomeFragment
 * attached to the root container.
 */
package com.allara.foodbasics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.feature.home.HomeFragment;
import com.allara.foodbasics.feature.navigation.NavigationActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Before the application is created: it reads the stand-in's address when it starts. */
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void launcherReachesTheHomeTab() throws Exception {
        Activity activity = AppRunner.launch();

        assertEquals(NavigationActivity.class, activity.getClass());
        // findFragmentById returns the fragment now in that container, or null; the failure
        // message, String.valueOf(shown), prints "null" or the fragment's toString so a wrong
        // screen is named.
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.root);
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
    }
}
