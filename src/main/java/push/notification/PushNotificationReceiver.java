package push.notification;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.widget.j1_2;

import com.allara.foodbasics.feature.SplashActivity;
import com.metro.foodbasics.R;

import common.Preconditions;

import compat.ContextCompat;

import config.AppConfigProvider;

import app.calsato.DINotificationReceiver;
import app.calsato.CalsaToManager;
import app.calsato.MessageTextResolver;

import enums.EnumValues;

import messaging.RemoteMessage;

import notification.BigTextStyle;
import notification.NotificationBuilder;
import notification.NotificationManagerWrapper;

import tracking.PushTracker;

/**
 * Builds and posts a notification from a remote message in the intent extras. The cast below
 * requires the subclass to be a DINotificationReceiver.
 */
public abstract class PushNotificationReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        RemoteMessage remoteMessage;
        // A missing intent, extras bundle or message ends processing silently.
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        remoteMessage = (RemoteMessage)extras.getParcelable("DI_FIREBASE_MESSAGING_SERVICE_REMOTE_MESSAGE");
        if (remoteMessage == null) return;
        CalsaToManager diManager = ((DINotificationReceiver) this).calsaToService;
        // The push id is tracked before the enabled check, so tracking happens even when
        // notifications are disabled.
        if (remoteMessage.getData().containsKey("PushId")) {
            PushTracker.track((String) remoteMessage.getData().get("PushId"));
        }

        if (!diManager.prefs.isEnabled()) return;
        // Without an app configuration, nothing is shown.
        if (AppConfigProvider.getConfig(diManager.application) == null) return;

        Application application = diManager.application;

        // Text falls back from the localized title to the localized body, then the plain title and body.
        RemoteMessage.Notification localNotification = remoteMessage.getNotification();
        String localNotificationTitleKey = localNotification != null ? localNotification.titleKey : null;
        localNotification = remoteMessage.getNotification();
        String payload = MessageTextResolver.resolve(application, localNotificationTitleKey, localNotification != null ? localNotification.titleArgs : null);

        // An empty string counts as missing at every step. If all four sources are empty, no
        // notification is shown.
        if (payload == null || payload.length() == 0) {
            localNotification = remoteMessage.getNotification();
            String localNotificationBodyKey = localNotification != null ? localNotification.bodyKey : null;
            localNotification = remoteMessage.getNotification();
            payload = MessageTextResolver.resolve(application, localNotificationBodyKey, localNotification != null ? localNotification.bodyArgs : null);
            if (payload == null || payload.length() == 0) {
                localNotification = remoteMessage.getNotification();
                payload = localNotification != null ? localNotification.title : null;
                if (payload == null || payload.length() == 0) {
                    localNotification = remoteMessage.getNotification();
                    payload = localNotification != null ? localNotification.body : null;
                    if (payload == null || payload.length() == 0) payload = null;
                }
            }
        }
        if (payload == null) return;
        // The counter is reset to 0 only when it equals exactly 9000, which keeps notification ids
        // bounded.
        diManager.counter.compareAndSet(9000, 0);
        // The section comes from the "Destination" data field first, then from the notification's
        // target.
        String notificationSection = (String) remoteMessage.getData().get("Destination");
        if (notificationSection == null) {
            localNotification = remoteMessage.getNotification();
            if (localNotification != null) {
                notificationSection = localNotification.target;
            }
            else {
                notificationSection = null;
            }
        }
        int[] sections = EnumValues.values(3);
        int length = sections.length;
        int index = 0;
        int section;
        // Searches the section values for one matching the destination text. If none matches,
        // section 0 falls back to 1.
        while (true) {
            if (index >= length) {
                section = 0;
                break;
            }
            section = sections[index];
            if (Preconditions.areEqual(j1_2.k(section), notificationSection)) {
                break;
            }
            index++;
        }
        if (section == 0) {
            section = 1;
        }


            Context appContext = diManager.context;

            Intent notificationIntent = new Intent(appContext, SplashActivity.class);
            notificationIntent.putExtra("notificationSection", j1_2.b(section));
            // The request code is the section mapping plus 700, so each section gets its own
            // PendingIntent and they do not replace each other.
            notificationIntent.setFlags(268468224);
            int pendingIntentFlags = 0;
            // Android 12 (API 31) and later require the mutability flag to be set explicitly on a
            // PendingIntent.
            if (Build.VERSION.SDK_INT >= 31) {
                pendingIntentFlags = 67108864;
            }
            int requestCode = j1_2.m(section) + 700;
            PendingIntent pendingIntent = PendingIntent.getActivity(appContext, requestCode, notificationIntent, pendingIntentFlags);
            NotificationBuilder builder = new NotificationBuilder(appContext, "general");
            builder.notification.icon = R.mipmap.ic_notification;
            builder.color = ContextCompat.getColor(appContext, R.color.colorPrimary);
            builder.contentTitle = NotificationBuilder.limitLength(appContext.getString(R.string.app_name));
            builder.contentText = NotificationBuilder.limitLength(payload);


            BigTextStyle style = new BigTextStyle();
            style.bigText = NotificationBuilder.limitLength(payload);
            builder.setStyle(style);

            builder.contentIntent = pendingIntent;
            builder.setAutoCancel(true);
            builder.priority = 0;
            builder.notification.defaults = -1;
            // Restarts the counter from 0 on a match at 9000 so ids are reused in a bounded range.
            builder.notification.flags |= 1;
            builder.visibility = 1;
            Notification notification = builder.build();

            Context mContext = diManager.context;

            NotificationManagerWrapper mNotificationManager = new NotificationManagerWrapper(mContext);


            // Nothing is posted without the notification permission. The id counter only advances
            // when a notification is posted.
            if (ContextCompat.checkSelfPermission(diManager.context, "android.permission.POST_NOTIFICATIONS") == 0) {
                int mCount = diManager.counter.incrementAndGet();
                Bundle notificationExtras = notification.extras;
                boolean mOther = false;
                // Side-channel notifications are handed to a shared handler and the regular one
                // with that id is cancelled. Otherwise the notification is posted directly.
                if (notificationExtras != null && notificationExtras.getBoolean("android.support.useSideChannel")) {
                    mOther = true;
                }
                if (mOther) {
                    NotificationManagerWrapper.NotifyTask task = new NotificationManagerWrapper.NotifyTask(mContext.getPackageName(), mCount, notification);
                    // The shared side-channel manager is created lazily under the lock so only one
                    // instance ever exists.
                    synchronized(NotificationManagerWrapper.lock) {
                        if (NotificationManagerWrapper.sideChannelManager == null) {
                            NotificationManagerWrapper.sideChannelManager = new NotificationManagerWrapper.SideChannelManager(mContext.getApplicationContext());
                        }

                        Handler handler = NotificationManagerWrapper.sideChannelManager.handler;
                        android.os.Message message = handler.obtainMessage(0, task);
                        message.sendToTarget();
                    }

                    mNotificationManager.notificationManager.cancel(null, mCount);
                } else {
                    mNotificationManager.notificationManager.notify(null, mCount, notification);
                }

            }

    }
}
