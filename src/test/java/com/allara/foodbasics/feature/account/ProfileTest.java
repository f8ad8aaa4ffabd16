/*
 * Signs in, opens the profile, and waits for loading to report false, then checks that GET me was
 * sent and that the name and e-mail fields show the account. Editing the name and pressing Back
 * must raise the save-changes prompt. Yes must save the change, which is verified by reading the
 * account back from the server. Finally the coupon badge in the toolbar menu must start
 * SummaryActivity.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** The profile shows GET me; Back with an edit asks, Yes PUTs me; the menu's badge opens the summary. */
    @Test
    public void profileShownEditedAndSaved() throws Exception {
        Session.signIn("test@example.com", "Password1");
        // Session.signIn already sent a GET me, so the count taken here makes the profile's own
        // request the one at index before.
        int before = AppRunner.server.received("/api/v2/me").size();
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity profile = controller.get();
        // Boolean.FALSE.equals is also false while loading holds no value yet, so the wait
        // continues until loading has been set to false.
        Await.until("GET me answered", () -> Boolean.FALSE.equals(profile.viewModel.loading.getValue()));
        assertEquals("GET", AppRunner.server.received("/api/v2/me").get(before).method());
        assertEquals("Sam", profile.binding.nameInput.getText());
        assertEquals("test@example.com", profile.binding.emailInput.getText());

        profile.binding.nameInput.editText.setText("Samuel");
        profile.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(profile.getString(R.string.account_save_changes_prompt),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends once data holds a value after the save; the server's copy is then read to
        // confirm the new name.
        Await.until("PUT me answered", () -> profile.viewModel.data.getValue() != null);
        assertEquals("Samuel", Session.onServer().getName());

        // Runs the messages queued on the main looper before the toolbar's menu is read.
        ShadowLooper.idleMainLooper();
        ((Toolbar) profile.findViewById(R.id.toolbar)).getMenu().findItem(R.id.coupon).getActionView()
                .findViewById(R.id.container).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SummaryActivity.class.getName(), next.getComponent().getClassName());
    }
}
