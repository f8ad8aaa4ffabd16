/*
 * Launches the app, taps the plus tab, then the connection view of the fragment in the root
 * container, and checks that sign-in opened. A malformed e-mail must show the failure text at
 * once, with no login request. A well-formed e-mail with a wrong password must get the same text
 * after the server refuses and must leave no profile saved. The right password must finish the
 * screen with that user signed in.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.App;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Plus → sign in: a malformed e-mail is refused before any request, a wrong password by the server, the right one signs in. */
    @Test
    public void signInFromPlus() throws Exception {
        FragmentActivity home = (FragmentActivity) AppRunner.launch();
        home.findViewById(R.id.navigation_plus).performClick();
        AppRunner.follow(home);
        // The plus tab changes the fragment in home's root container, so the connection view is
        // looked up in that fragment's view.
        home.getSupportFragmentManager().findFragmentById(R.id.root).requireView().findViewById(R.id.connection).performClick();
        Activity signIn = AppRunner.follow(home);
        assertEquals(SignInActivity.class, signIn.getClass());

        ((EditText) signIn.findViewById(R.id.email)).setText("test@example");
        ((EditText) signIn.findViewById(R.id.password)).setText("Wrong1234");
        signIn.findViewById(R.id.button_sign_in).performClick();
        TextView error = signIn.findViewById(R.id.error_text);
        // No wait is needed: the malformed address is refused during the click itself, so the text
        // is already set.
        assertEquals(signIn.getString(R.string.sign_in_fail), error.getText().toString());
        assertEquals(0, AppRunner.server.received("/api/v2/login").size());

        // The error is hidden by hand so the next wait can only end when the server's refusal
        // makes it visible again.
        error.setVisibility(View.GONE);
        ShadowLooper.idleMainLooper(); // the buttons take one tap at a time
        ((EditText) signIn.findViewById(R.id.email)).setText("test@example.com");
        signIn.findViewById(R.id.button_sign_in).performClick();
        Await.until("refusal shown", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(signIn.getString(R.string.sign_in_fail), error.getText().toString());
        assertNull(App.getUserProfile());

        ((EditText) signIn.findViewById(R.id.password)).setText("Password1");
        signIn.findViewById(R.id.button_sign_in).performClick();
        Await.until("signed in", signIn::isFinishing);
        assertTrue(App.isLoggedIn());
        assertEquals("test@example.com", App.getUserProfile().getEmail());
        // Only one GET me is expected, because the wrong-password attempt received no token and so
        // never fetched the profile.
        assertEquals(1, AppRunner.server.received("/api/v2/me").size());
    }
}
