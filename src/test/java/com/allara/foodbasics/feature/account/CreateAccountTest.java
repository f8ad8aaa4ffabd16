/*
 * Opens create account from the sign-in screen. The submit button must stay disabled until the
 * agreement switch is on, even with e-mail, password and a matching confirmation filled.
 * Submitting an e-mail the server already holds must show the sign-up-exists text and leave the
 * user signed out. A new e-mail must finish the screen with that profile signed in.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.create.CreateAccountActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.App;

@RunWith(RobolectricTestRunner.class)
public class CreateAccountTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Sign in → create account: the agreement gates the button, a taken e-mail is refused, a new one signs in. */
    @Test
    public void createAccount() throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.button_sign_up).performClick();
        Activity create = AppRunner.follow(signIn);
        assertEquals(CreateAccountActivity.class, create.getClass());

        type(create, R.id.email, "test@example.com");
        type(create, R.id.password, "Secret123");
        type(create, R.id.confirm, "Secret123");
        View button = create.findViewById(R.id.button);
        assertFalse(button.isEnabled());
        ((CompoundButton) create.findViewById(R.id.agreement_switch)).setChecked(true);
        assertTrue(button.isEnabled());

        // The first address is one the server already has, so this click is expected to be
        // refused.
        button.performClick();
        TextView error = create.findViewById(R.id.error_text);
        Await.until("refusal shown", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(create.getString(R.string.sign_up_exist), error.getText().toString());
        assertFalse(App.isLoggedIn());

        type(create, R.id.email, "new.user@example.com");
        button.performClick();
        Await.until("account created", create::isFinishing);
        assertTrue(App.isLoggedIn());
        assertEquals("new.user@example.com", App.getUserProfile().getEmail());
        // received lists the recorded requests for the path, filtered here to POST; the expected
        // two are one for the taken address and one for the new one.
        assertEquals(2, AppRunner.server.received("/api/v2/me").stream().filter(r -> r.method().equals("POST")).count());
    }

    /**
     * Moves focus to the field before setting its text, in the order a user would type into it.
     */
    private static void type(Activity activity, int id, String text) {
        EditText edit = activity.findViewById(id);
        edit.requestFocus();
        edit.setText(text);
    }
}
