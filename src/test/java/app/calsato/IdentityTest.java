/*
 * Checks the identity sync path from process start to the next launch. With no active network, the
 * identity subscribed at start and the one subscribed again produce no UpdateContact. Once online,
 * the next subscription sends exactly one UpdateContact carrying the Firebase installation id, and
 * its answer gives the contact a guid. An unchanged identity is not sent again. After the SDK is
 * rebuilt, its launch record carries that guid and the FCM token.
 */
package app.calsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.FoodBasicsApplication;
import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.Prefs;

@RunWith(RobolectricTestRunner.class)
public class IdentityTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void identityIsSentWhenOnlineOnceAndTheNextStartTracksTheLaunch() throws Exception {
        FoodBasicsApplication app = (FoodBasicsApplication) RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is saved before it is cleared, so the same object can be
        // restored later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Setting no active network makes the app look offline from the first identity
        // subscription onward.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Sdk.startProcess();
        AppRunner.launch();
        // Offline, the identity (the process's, and one subscribed again as sign-in does) is dropped.
        Sdk.settle(app.calsaToService.subscribeIdentity());
        assertEquals(0, Sdk.calls("UpdateContact").size());

        // Online, the next identity (as sign-in or the token refresh subscribe it) reaches the stand-in.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        app.calsaToService.subscribeIdentity();
        // firstSync loops the main looper until the UpdateContact answer has stored a non-empty
        // guid, and then returns that guid.
        String guid = Sdk.firstSync();
        String installationId = FirebaseInstallations.getInstance(FirebaseApp.getInstance()).getId().getResult();
        assertEquals(1, Sdk.calls("UpdateContact").size());
        assertTrue(Sdk.calls("UpdateContact").get(0).body().contains("\"f_FirebaseID\":\"" + installationId + "\""));

        // Unchanged, it is not sent again.
        String lastSync = Prefs.getPref("lastSynchronizeDate");
        Sdk.settle(app.calsaToService.subscribeIdentity());
        assertEquals(lastSync, Prefs.getPref("lastSynchronizeDate"));
        assertEquals(1, Sdk.calls("UpdateContact").size());

        // The next start tracks the launch under the contact's guid, with the FCM token.
        Sdk.restart();
        // until runs up to 500 one-second turns of the main looper and fails the test if no launch
        // request has arrived by then.
        Sdk.until("TrackApplicationLaunches", () -> !Sdk.calls("TrackApplicationLaunches").isEmpty());
        String launch = Sdk.calls("TrackApplicationLaunches").get(0).body();
        assertTrue(launch, launch.contains("\"Guid\":\"" + guid + "\""));
        assertTrue(launch, launch.contains("\"Token\":\"" + FirebaseMessaging.getInstance().getToken().getResult() + "\""));
    }
}
