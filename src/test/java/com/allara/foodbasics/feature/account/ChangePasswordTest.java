/*
 * Drives the change-password screen opened from the profile after signing in through Session. Text
 * is set in the data-bound fields, and after each change the rule indicators and the submit button
 * are checked. A first submit with a wrong current password must show the refusal text. A second
 * submit with the right password must finish the activity, and signing in again with the new
 * password must then succeed.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.password.ChangePasswordActivity;
import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.PasswordFragmentBinding;
import androidx.databinding.DataBindingUtil;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** Profile → password: the rules follow the typing; a wrong current password is refused, the right one changes it. */
    @Test
    public void changePassword() throws Exception {
        Session.signIn("test@example.com", "Password1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.findViewById(R.id.password).performClick();
        Activity change = AppRunner.follow(profile);
        assertEquals(ChangePasswordActivity.class, change.getClass());
        // The binding is read from the first child of the content frame, the root the screen
        // inflated with data binding; getBinding returns null if that view was not bound.
        PasswordFragmentBinding binding = DataBindingUtil.getBinding(((android.view.ViewGroup) change.findViewById(android.R.id.content)).getChildAt(0));
        View button = change.findViewById(R.id.button);

        binding.currentPasswordText.editText.setText("Wrong1234");
        // "abc" has three characters, a letter and no digit, so only one_letter_new is selected
        // and the button stays disabled.
        binding.passwordText.editText.setText("abc");
        assertFalse(change.findViewById(R.id.eight_chars_new).isSelected());
        assertTrue(change.findViewById(R.id.one_letter_new).isSelected());
        assertFalse(change.findViewById(R.id.one_number_new).isSelected());
        assertFalse(button.isEnabled());
        // "NewPass12" has nine characters with letters and digits, so all three rules pass and the
        // button enables even though the current password is wrong; only the server checks that.
        binding.passwordText.editText.setText("NewPass12");
        assertTrue(change.findViewById(R.id.eight_chars_new).isSelected());
        assertTrue(change.findViewById(R.id.one_number_new).isSelected());
        assertTrue(button.isEnabled());

        button.performClick();
        TextView error = change.findViewById(R.id.error_text);
        Await.until("refusal shown", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(change.getString(R.string.change_password_incorrect), error.getText().toString());

        binding.currentPasswordText.editText.setText("Password1");
        button.performClick();
        Await.until("password changed", change::isFinishing);
        // Session.signIn dereferences the login response body, so this line fails the test if the
        // server does not accept the new password.
        Session.signIn("test@example.com", "NewPass12");
    }
}
