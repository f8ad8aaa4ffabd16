/*
 * Checks that a data push handed to the messaging service is reported as a reception and posted on
 * the "general" channel with its body text, and that tapping the notification opens the coupon
 * tab. The contact's guid is obtained and the SDK rebuilt first, because receptions are sent only
 * when a guid exists at SDK start.
 */
package app.calsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.coupon.CouponFragment;
import com.calsato.evretec2.center.fcm.DIFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushArrivesTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void pushIsRecordedShownOnGeneralAndOpensItsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Sdk.startProcess();
        // Granting POST_NOTIFICATIONS lets the notification be posted under Robolectric's
        // permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity navigation = AppRunner.launch();
        // Receptions are sent once the contact has a guid, which the SDK reads when it starts.
        Sdk.firstSync();
        Sdk.restart();

        Bundle push = new Bundle();
        // The TrackPushReceptions wait below looks for this reception id in the request bodies.
        push.putString("OFSYSReceptionID", "reception-1");
        // The "coupon" destination is what makes the tapped notification open CouponFragment.
        push.putString("Destination", "coupon");
        push.putString("gcm.notification.body", "New coupons this week");
        // The service is built and created by Robolectric and called directly, in the same way
        // Firebase calls it when a message arrives.
        Robolectric.buildService(DIFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(push));
        // Idling runs anything the service posted to the main looper before the checks run.
        ShadowLooper.idleMainLooper();

        Sdk.until("TrackPushReceptions", () -> Sdk.calls("TrackPushReceptions").stream()
                .anyMatch(r -> r.body().contains("reception-1")));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posted on the "general" channel (the splash, finished but not destroyed here, still
        // holds its registration too; the service's own notifications use other channels).
        Notification notification = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "general".equals(n.getChannelId())).findFirst().orElseThrow();
        assertEquals("New coupons this week", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the content intent starts the activity it wraps. follow then opens that activity
        // and each one it starts, and returns the last.
        notification.contentIntent.send();
        Activity opened = AppRunner.follow(navigation);
        // R.id.root holds the fragment of the current tab.
        Fragment shown = ((FragmentActivity) opened).getSupportFragmentManager().findFragmentById(R.id.root);
        assertTrue(String.valueOf(shown), shown instanceof CouponFragment);
    }
}
