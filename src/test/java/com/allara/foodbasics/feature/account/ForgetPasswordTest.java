/*
 * Opens forget password from the sign-in link. The submit button must be disabled when the screen
 * opens and while the address is incomplete, and enabled for a full address. An address the server
 * does not know must show the submit-failure text and keep the screen open. A known address must
 * finish it.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Sign in → forgot password: disabled on open, a valid e-mail enables the button; unknown is refused, known is sent. */
    @Test
    public void recoverPassword() throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.forget_password).performClick();
        Activity forget = AppRunner.follow(signIn);
        assertEquals(ForgetPasswordActivity.class, forget.getClass());

        EditText email = forget.findViewById(R.id.email);
        View button = forget.findViewById(R.id.button);
        assertFalse(button.isEnabled());
        // "nobody@" has no domain part, so the address is still invalid and the button stays
        // disabled.
        email.setText("nobody@");
        assertFalse(button.isEnabled());
        email.setText("nobody@example.com");
        assertTrue(button.isEnabled());
        button.performClick();
        TextView error = forget.findViewById(R.id.error_text);
        Await.until("refusal shown", () -> error.getVisibility() == View.VISIBLE);
        // The refused request leaves the screen open, so the same fields are reused for the second
        // attempt.
        assertEquals(forget.getString(R.string.forget_password_submit_fail), error.getText().toString());

        email.setText("test@example.com");
        button.performClick();
        Await.until("request sent", forget::isFinishing);
        // Two recover requests are expected, one refused and one accepted; the invalid address
        // could not be submitted while the button was disabled.
        assertEquals(2, AppRunner.server.received("/api/v2/login/recover").size());
    }
}
