/*
 * Drives the messaging service with hand-built data pushes and launcher intents to check the
 * posting rules. Nothing is recorded or posted while notifications are disabled, or when a push
 * has no text. The target section comes from Destination, else from the click action, and an
 * unknown value falls back to Home. A title key resolves to an app string. A launcher intent with
 * a PushId opens its destination and records the reception, while one without opens Home. The
 * helpers share the static manager, which is set at the start of the test.
 */
package app.calsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.home.HomeFragment;
import com.allara.foodbasics.model.NavigationItem;
import com.calsato.evretec2.center.fcm.DIFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.metro.foodbasics.R;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.analytics.Prefs;
import feature.flyer.navigation.FlyerNavigationFragment;

@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    /**
     * Static because push is static. It must be assigned in pushRules before push is first called.
     */
    private static NotificationManager manager;

    /** Hands the push to the messaging service as the host does; the notifications it leads to. */
    private static List<Notification> push(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments are read as key/value pairs, so ("Destination", "flyer") adds one entry. An
        // odd count would index past the end of the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Cancelling first means the returned list holds only the notifications posted for this
        // push.
        manager.cancelAll();
        Robolectric.buildService(DIFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        ShadowLooper.idleMainLooper();
        return shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "general".equals(n.getChannelId())).collect(Collectors.toList());
    }

    private static int section(Notification notification) {
        // Reads the section id saved in the notification's pending intent, or -1 when that extra
        // is absent.
        return shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("notificationSection", -1);
    }

    private static Fragment tab(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.root);
    }

    @Test
    public void pushRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Sdk.startProcess();
        AppRunner.launch();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // With notifications turned off nothing is recorded nor posted.
        shadowOf(manager).setNotificationsEnabled(false);
        assertTrue(push("OFSYSReceptionID", "r-2", "gcm.notification.body", "Hello").isEmpty());
        // pushReceptionsData is the preference where receptions waiting for a guid are kept, so
        // the missing r-2 shows that nothing was recorded.
        assertFalse(Prefs.getPref("pushReceptionsData").contains("r-2"));
        shadowOf(manager).setNotificationsEnabled(true);

        // A push without any text posts nothing.
        assertTrue(push("Destination", "flyer").isEmpty());

        // The destination comes from the data, else from the notification's click action; an
        // unknown one opens Home. A title key names an app string. The reception is kept until the
        // contact has a guid.
        assertEquals(NavigationItem.FLYER.getId(), section(push("OFSYSReceptionID", "r-1", "gcm.notification.click_action", "flyer",
                "gcm.notification.body", "Hello").get(0)));
        // This test never runs a first sync, so the contact has no guid and r-1 stays stored.
        assertTrue(Prefs.getPref("pushReceptionsData").contains("r-1"));
        // "nowhere" matches no section, and title_loc_key names a string resource whose text
        // becomes the notification text.
        Notification unknown = push("Destination", "nowhere", "gcm.notification.title_loc_key", "notification_dialog_message").get(0);
        assertEquals(NavigationItem.HOME.getId(), section(unknown));
        assertEquals(app.getString(R.string.notification_dialog_message), unknown.extras.getString(Notification.EXTRA_TEXT));

        // A push the system showed opens the launcher with its data: with a PushId its destination
        // is opened, without one Home.
        Intent shown = new Intent(app, SplashActivity.class).putExtra("PushId", "p-1").putExtra("Destination", "flyer");
        // follow runs through the activities the splash starts and returns the last one opened,
        // whose tab is then checked.
        assertTrue(tab(AppRunner.follow(Robolectric.buildActivity(SplashActivity.class, shown).setup().get())) instanceof FlyerNavigationFragment);
        assertTrue(Prefs.getPref("pushReceptionsData").contains("p-1"));
        Intent plain = new Intent(app, SplashActivity.class).putExtra("Destination", "flyer");
        // Without a PushId, the flyer destination is ignored and Home is shown.
        assertTrue(tab(AppRunner.follow(Robolectric.buildActivity(SplashActivity.class, plain).setup().get())) instanceof HomeFragment);
    }
}
