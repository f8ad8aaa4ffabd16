/*
 * Drives the navigation screen through the grocery list tutorial. The first visit to the Grocery
 * tab starts the tutorial for a result. Closing it from the last page finishes it, and once that
 * result is handed back to the navigation screen the "list_tutorial_first" preference reads false.
 * A later visit to the tab starts nothing, while the Plus tab's tutorial button starts the
 * tutorial again.
 */
package com.allara.foodbasics.feature.grocery_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.allara.foodbasics.AppRunner;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import drabezo.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class GroceryTutorialTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** The first visit opens the four-page tutorial; closing it records it as seen; Plus opens it again. */
    @Test
    public void tutorialShowsOnTheFirstVisitOnly() throws Exception {
        Activity navigation = AppRunner.launch();
        ShadowActivity screen = Shadows.shadowOf(navigation);
        // Empties the queue of start-for-result requests, so the peek below sees only the request
        // made by opening the Grocery tab.
        while (screen.getNextStartedActivityForResult() != null) {
            // Requests made at start (permissions) are not this test's.
        }
        GroceryScreen.open(navigation);
        // Peeking leaves the request queued, so it can still be taken below when the tutorial's
        // result is delivered.
        ShadowActivity.IntentForResult request = screen.peekNextStartedActivityForResult();
        assertEquals(GroceryListTutorialActivity.class.getName(), request.intent.getComponent().getClassName());

        Activity tutorial = AppRunner.follow(navigation);
        ViewPager pager = tutorial.findViewById(R.id.view_pager);
        TextView close = tutorial.findViewById(R.id.tutorialClose);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(tutorial.getString(R.string.tutorial_close), close.getText().toString());
        // Index 3 is the last of the four pages, and reaching it switches the close label from the
        // close text to the finish text.
        pager.setCurrentItem(3, false);
        assertEquals(tutorial.getString(R.string.tutorial_finish), close.getText().toString());
        close.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tutorial.isFinishing());
        // Robolectric does not pass a finished activity's result back by itself, so the tutorial's
        // result code is handed to the navigation screen here, matched by the request's intent.
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Shadows.shadowOf(tutorial).getResultCode(), null);
        // The default of true makes the check fail if the key was never written.
        assertFalse(AppPreferences.getInstance(navigation).getPreferences().getBoolean("list_tutorial_first", true));

        navigation.findViewById(R.id.navigation_home).performClick();
        ShadowLooper.idleMainLooper();
        GroceryScreen.open(navigation);
        // A null here shows that reopening the tab after Home queued no new tutorial request.
        assertNull(screen.getNextStartedActivityForResult());

        navigation.findViewById(R.id.navigation_plus).performClick();
        ShadowLooper.idleMainLooper();
        navigation.findViewById(R.id.tutorial).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(GroceryListTutorialActivity.class.getName(), screen.getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
