/*
 * Turns a Firebase message delivered inside a broadcast into a system notification. The message
 * comes from the intent extras, and its PushId, if present, is reported to analytics. Nothing is
 * shown unless services are available and app config exists. The text falls back through localized
 * and plain fields, and the destination maps to a section that the launch intent for
 * SplashActivity carries. The notification is posted only with the notification permission, and
 * each one gets its own id from a shared counter. The class relies on the concrete receiver being
 * a DINotificationReceiver, from which it takes its manager, context and counter.
 */
package push.notification;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.NotificationTypes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.allara.foodbasics.feature.SplashActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.metro.foodbasics.R;

import config.AppConfigProvider;

import app.analytics.AnalyticsManager;
import app.calsato.DINotificationReceiver;
import app.calsato.CalsaToManager;
import app.calsato.MessageTextResolver;

import kotlin.jvm.internal.Intrinsics;

public abstract class PushNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        RemoteMessage remoteMessage;
        // A missing intent, missing extras or missing message ends the broadcast silently.
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        remoteMessage = (RemoteMessage)extras.getParcelable("DI_FIREBASE_MESSAGING_SERVICE_REMOTE_MESSAGE");
        if (remoteMessage == null) return;
        // Only subclasses that are DINotificationReceiver work here; any other subclass fails this
        // cast.
        CalsaToManager diManager = ((DINotificationReceiver) this).calsaToService;
        // Reception is tracked before the availability and config checks, so it is counted even
        // when no notification is shown.
        if (remoteMessage.getData().containsKey("PushId")) {
            AnalyticsManager.trackPushReception((String) remoteMessage.getData().get("PushId"));
        }

        if (!diManager.prefs.isServicesAvailable()) return;
        if (AppConfigProvider.getConfig(diManager.application) == null) return;

        Application application = diManager.application;

        // Text falls back from the localized title to the localized body, then the plain title and body.
        RemoteMessage.Notification localNotification = remoteMessage.getNotification();
        String localNotificationTitleKey = localNotification != null ? localNotification.getTitleLocalizationKey() : null;
        localNotification = remoteMessage.getNotification();
        String payload = MessageTextResolver.resolve(application, localNotificationTitleKey, localNotification != null ? localNotification.getTitleLocalizationArgs() : null);

        if (payload == null || payload.length() == 0) {
            localNotification = remoteMessage.getNotification();
            String localNotificationBodyKey = localNotification != null ? localNotification.getBodyLocalizationKey() : null;
            localNotification = remoteMessage.getNotification();
            payload = MessageTextResolver.resolve(application, localNotificationBodyKey, localNotification != null ? localNotification.getBodyLocalizationArgs() : null);
            if (payload == null || payload.length() == 0) {
                localNotification = remoteMessage.getNotification();
                payload = localNotification != null ? localNotification.getTitle() : null;
                if (payload == null || payload.length() == 0) {
                    localNotification = remoteMessage.getNotification();
                    payload = localNotification != null ? localNotification.getBody() : null;
                    // An empty body is turned into null so the following null check also drops
                    // messages with no usable text.
                    if (payload == null || payload.length() == 0) payload = null;
                }
            }
        }
        if (payload == null) return;
        // Keeps notification ids in the range 1 to 9000. A counter at 9000 is reset to 0, so the
        // increment below yields 1; a counter at 8999 is left alone and yields 9000.
        diManager.counter.compareAndSet(9000, 0);
        // The data "Destination" value wins, and the notification's click action is used only when
        // it is absent.
        String notificationSection = (String) remoteMessage.getData().get("Destination");
        if (notificationSection == null) {
            localNotification = remoteMessage.getNotification();
            if (localNotification != null) {
                notificationSection = localNotification.getClickAction();
            }
            else {
                notificationSection = null;
            }
        }
        // Linear search for the section whose destination name equals the requested one; areEqual
        // also treats two nulls as equal. A miss leaves 0, which is then replaced by section 1 as
        // the default.
        int[] sections = NotificationTypes.values();
        int length = sections.length;
        int index = 0;
        int section;
        while (true) {
            if (index >= length) {
                section = 0;
                break;
            }
            section = sections[index];
            if (Intrinsics.areEqual(NotificationTypes.destinationName(section), notificationSection)) {
                break;
            }
            index++;
        }
        if (section == 0) {
            section = 1;
        }


            Context appContext = diManager.context;

            Intent notificationIntent = new Intent(appContext, SplashActivity.class);
            notificationIntent.putExtra("notificationSection", NotificationTypes.mapLaunchSection(section));
            notificationIntent.setFlags(268468224);
            int pendingIntentFlags = 0;
            // From API 31 onward the PendingIntent gets an extra flag; older versions pass no
            // flags.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntentFlags = 67108864;
            }
            // Gives each section its own PendingIntent; for example, ordinal 2 gives request code
            // 702. Messages for the same section share that intent, and its only extra depends on
            // the section alone.
            int requestCode = NotificationTypes.ordinal(section) + 700;
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, requestCode, notificationIntent, pendingIntentFlags);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, "general");
            builder.setSmallIcon(R.mipmap.ic_notification);
            builder.setColor(ContextCompat.getColor(appContext, R.color.colorPrimary));
            // The title is always the app name, and the resolved text is used both as the short
            // content and as the expanded big text.
            builder.setContentTitle(appContext.getString(R.string.app_name));
            builder.setContentText(payload);


            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(payload);
            builder.setStyle(style);

            builder.setContentIntent(pendingIntent);
            builder.setAutoCancel(true);
            builder.setPriority(0);
            // All defaults (sound, vibration, lights); with lights shown.
            builder.setDefaults(-1);
            builder.setVisibility(1);
            Notification notification = builder.build();
            notification.flags |= 1;

            Context mContext = diManager.context;

            NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(mContext);


            // Without the notification permission the message is dropped silently and the counter
            // is not advanced.
            if (ContextCompat.checkSelfPermission(diManager.context, "android.permission.POST_NOTIFICATIONS") == 0) {
                // A fresh id for each notification lets new ones appear beside earlier ones
                // instead of replacing them.
                int mCount = diManager.counter.incrementAndGet();
                // Side-channel notifications are handed to the shared side-channel service by
                // NotificationManagerCompat; others are posted directly.
                mNotificationManager.notify(null, mCount, notification);
            }

    }
}
