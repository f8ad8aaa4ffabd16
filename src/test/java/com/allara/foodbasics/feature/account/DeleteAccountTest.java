/*
 * Signs in, opens delete account from the profile, presses delete, confirms with the dialog's
 * positive button, and waits until App reports no signed-in user. The next started screen must be
 * SplashActivity with FLAG_ACTIVITY_CLEAR_TASK. A direct login with the old credentials must then
 * fail on the server.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.account.delete.DeleteAccountActivity;
import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.allara.foodbasics.model.dto.SignInDTO;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.App;
import app.network.ApiClientFactory;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Profile → delete → confirm: DELETE me, signed out, back to the splash screen. */
    @Test
    public void deleteAccount() throws Exception {
        Session.signIn("test@example.com", "Password1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.delete_button).performClick();
        Activity delete = AppRunner.follow(profile);
        assertEquals(DeleteAccountActivity.class, delete.getClass());

        delete.findViewById(R.id.delete_button).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until("signed out", () -> !App.isLoggedIn());
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The flag is tested as a bit in the flags mask, so other flags set on the intent do not
        // affect the check.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        SignInDTO body = new SignInDTO();
        body.username = "test@example.com";
        body.password = "Password1";
        // isSuccessful is false for any non-2xx status, so this passes once the server refuses the
        // deleted account's credentials.
        assertFalse(ApiClientFactory.getApi(delete).login(body).execute().isSuccessful());
    }
}
