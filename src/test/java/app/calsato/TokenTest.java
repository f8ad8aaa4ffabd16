package app.calsato;

import static org.junit.Assert.assertTrue;

import com.allara.foodbasics.AppRunner;
import com.calsato.evretec2.center.fcm.DIFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessaging;

import app.analytics.ContactSyncTask;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TokenTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void newTokenIsKeptAndTheNextStartSendsIt() throws Exception {
        Sdk.startProcess();
        AppRunner.launch();
        Sdk.firstSync();
        String first = FirebaseMessaging.getInstance().getToken().getResult();

        // The host hands a new token to the messaging service: it becomes the token the SDK sends,
        // the previous one is kept as the old token of the next contact sync.
        Robolectric.buildService(DIFirebaseMessagingService.class).create().get().onNewToken("token-2");
        Sdk.restart();
        Sdk.until("TrackApplicationLaunches", () -> !Sdk.calls("TrackApplicationLaunches").isEmpty());
        String launch = Sdk.calls("TrackApplicationLaunches").get(0).body();
        assertTrue(launch, launch.contains("\"Token\":\"token-2\""));
        // Runs a contact sync now, the one that carries OldToken.
        new ContactSyncTask(0).run();
        // The first UpdateContact came from firstSync; the second is this sync.
        Sdk.until("the second UpdateContact", () -> Sdk.calls("UpdateContact").size() == 2);
        String update = Sdk.calls("UpdateContact").get(1).body();
        assertTrue(update, update.contains("\"Token\":\"token-2\"") && update.contains("\"OldToken\":\"" + first + "\""));
    }
}
