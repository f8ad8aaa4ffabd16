/*
 * Follows a newly created account through onboarding. It signs up and reads the profile directly
 * through the API, saves the profile as the signed-in user, then starts SplashActivity and follows
 * each started intent by building the activity it names. Complete account must keep submit
 * disabled until name and postal code are filled, format the postal code as it is typed, and open
 * preferences. Preferences must save the newsletter choice and finish. The server's copy of the
 * account is then checked, and a second splash start must route to NavigationActivity.
 */
package com.allara.foodbasics.feature.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.account.complete.CompleteAccountActivity;
import com.allara.foodbasics.feature.account.preferences.PreferenceActivity;
import com.allara.foodbasics.feature.navigation.NavigationActivity;
import com.allara.foodbasics.model.SignUpInfo;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.App;
import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

@RunWith(RobolectricTestRunner.class)
public class CompleteAccountTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /** A new account's incomplete profile: the start opens complete account (PUT me), then preferences (PUT me), then Home at the next start. */
    @Test
    public void completeAccountThenPreferences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FoodBasicsApi api = ApiClientFactory.getApi(app);
        SignUpInfo info = new SignUpInfo();
        info.setEmail("fresh@example.com");
        info.setPassword("Secret123");
        info.setAgreement(true);
        // Both execute() calls are synchronous and body() is null on a failed response, so a
        // refused sign-up fails the test here; the sign-up token is used to read the account.
        String token = api.signUp(ModelMapper.INSTANCE.toDTO(info)).execute().body().getToken();
        UserProfile signedUp = ModelMapper.INSTANCE.toModel(api.getAccountInfo("Bearer " + token).execute().body());
        signedUp.setToken(token);
        App.saveUserProfile(signedUp);

        // Only create() is run, because the splash must pick its next screen at creation.
        // getNextStartedActivity removes that intent from the queue, so later checks see only
        // newer intents.
        Robolectric.buildActivity(SplashActivity.class).create();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CompleteAccountActivity.class.getName(), next.getComponent().getClassName());
        CompleteAccountActivity complete = Robolectric.buildActivity(CompleteAccountActivity.class, next).setup().get();
        // The first screen's start refreshes the token; the screen still sends the one it read.
        AppRunner.runServices();
        assertNotEquals(token, App.getAccessToken());
        assertFalse(complete.binding.submitButton.isEnabled());
        complete.binding.lineOneText.editText.setText("Fay");
        complete.binding.lineTwoText.editText.setText("Fresh");
        // Typed key by key, the code gets its space after the third character and keeps the typed order.
        EditText postalCode = complete.binding.postalCodeText.editText;
        for (char key : "m5v2a8".toCharArray()) {
            // Inserting one key at a time at the cursor lets the field's text watcher see each
            // change, as typing does: after "m5v" a space is added and later keys go after it,
            // giving "M5V 2A8".
            postalCode.getText().insert(postalCode.getSelectionStart(), String.valueOf(key));
        }
        assertEquals("M5V 2A8", postalCode.getText().toString());
        complete.binding.postalCodeText.editText.setText("M5V 2A8");
        assertTrue(complete.binding.submitButton.isEnabled());
        complete.binding.submitButton.performClick();
        // The submit answer arrives asynchronously; peekNextStartedActivity leaves the intent
        // queued, so the following getNextStartedActivity still returns it.
        Await.until("preferences opened", () -> Shadows.shadowOf(app).peekNextStartedActivity() != null);
        next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PreferenceActivity.class.getName(), next.getComponent().getClassName());
        Activity preferences = Robolectric.buildActivity(PreferenceActivity.class, next).setup().get();

        ((CompoundButton) preferences.findViewById(R.id.newsletter)).setChecked(true);
        preferences.findViewById(R.id.finish).performClick();
        Await.until("preferences saved", preferences::isFinishing);
        // Reads the account with App's current token, the refreshed one, rather than the sign-up
        // token.
        UpdateAccountInfoDTO onServer = api.getAccountInfo("Bearer " + App.getAccessToken()).execute().body();
        UserProfile saved = ModelMapper.INSTANCE.toModel(onServer);
        assertEquals("Fay", saved.getName());
        assertEquals("M5V 2A8", saved.getPostalCode());
        assertTrue(saved.getNewsletter());

        // The next start lands on Home.
        Robolectric.buildActivity(SplashActivity.class).create();
        // Advancing the main looper by one second also runs messages posted with a delay up to
        // that point, so a delayed navigation from the splash has started before the check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(NavigationActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
