/*
 * Taps the Facebook button on the sign-in screen and waits for the screen to finish. It then
 * checks that the user is signed in after exactly one request to the Facebook login path.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.App;

@RunWith(RobolectricTestRunner.class)
public class FacebookSignInTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** The Facebook button: the SDK's token goes to login/social/facebook, then GET me signs in. */
    @Test
    public void signInWithFacebook() throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.sign_in_facebook).performClick();
        Await.until("signed in", signIn::isFinishing);
        assertTrue(App.isLoggedIn());
        assertEquals(1, AppRunner.server.received("/api/v2/login/social/facebook").size());
        // contains checks only that the raw request body text includes the key name, not the
        // token's value.
        assertTrue(AppRunner.server.received("/api/v2/login/social/facebook").get(0).body().contains("accessToken"));
    }
}
