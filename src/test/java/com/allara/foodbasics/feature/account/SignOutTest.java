/*
 * Checks sign-out end to end under Robolectric. A session is started with Session.signIn, the
 * profile screen is built, and a receiver on the local broadcast manager records any
 * "broadcastSignOut" action. The test then taps the logout button, confirms the dialog and drains
 * the main looper. Only then does it check the login state, the recorded broadcasts and the next
 * started activity.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.App;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Profile → sign out → confirm: the session is cleared, the signed-out broadcast sent, back to the start. */
    @Test
    public void signOut() throws Exception {
        Session.signIn("test@example.com", "Password1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // Registered on the profile's LocalBroadcastManager after setup, so only actions sent from
        // here on are recorded; the filter admits just "broadcastSignOut".
        LocalBroadcastManager.getInstance(profile).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("broadcastSignOut"));

        profile.findViewById(R.id.logout_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // LocalBroadcastManager delivers through a handler on the main looper, so the paused
        // looper must run before the receiver can have added anything to heard.
        ShadowLooper.idleMainLooper();
        assertFalse(App.isLoggedIn());
        // Exactly one action must be heard; a second sign-out broadcast would lengthen the list
        // and fail the comparison.
        assertEquals(List.of("broadcastSignOut"), heard);
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // A bit-mask test, so other flags on the same intent do not affect the result.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
