package com.calsato.evretec2.center.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.analytics.AnalyticsManager;
import app.analytics.Prefs;

import logging.AnalyticsLogger;

/**
 * FCM message passes through this service
 */

public class DIFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        AnalyticsLogger.log("FCM message received");
        // The channel must exist on Android O and later before any notification can be posted on
        // it; it is created on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "channel_id";
            String channelName = "Test Notification Channel";
            String channelDescription = "My test notification channel";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
            mChannel.setDescription(channelDescription);
            NotificationManager notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
        Context context = this.getApplicationContext();
        NotificationManagerCompat dStatusChecker = NotificationManagerCompat.from(context);
        // When notifications are disabled for the app, nothing is tracked and no broadcast is sent.
        if (!dStatusChecker.areNotificationsEnabled()) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        if (data.containsKey("OFSYSReceptionID")) {
            AnalyticsLogger.log("FCM message received with OFSYSReceptionID : " + data.get("OFSYSReceptionID"));
            //  Track the reception of the push message
            AnalyticsManager.trackPushReception(data.get("OFSYSReceptionID"));
        }
        // Forwards the whole message to this app's receivers of this action; FLAG_INCLUDE_STOPPED_PACKAGES
        // lets it reach the app in the stopped state too.
        Intent intent = new Intent();
        intent.setAction("com.calsato.evretec.NotificationBroadcast");
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intent.putExtra("DI_FIREBASE_MESSAGING_SERVICE_REMOTE_MESSAGE", remoteMessage);
        sendBroadcast(intent);
    }

    @Override
    public final void onNewToken(String s) {
        AnalyticsLogger.log("New token : " + s);
        //  Save the token to prefs.
        if (Prefs.getPref("vCKwYHeI4MFTaRk") != null) {
            //  Save as previous token
            Prefs.setPref("3dEuiW86ITliPVH", Prefs.getPref("vCKwYHeI4MFTaRk"));
            //  Save new token
            Prefs.setPref("vCKwYHeI4MFTaRk", s);
        } else {
            Prefs.setPref("vCKwYHeI4MFTaRk", s);
        }

        //  If tracking was suspend, continue...
        if (AnalyticsManager.getInstance().isTokenPending) {
            AnalyticsManager.registerPushToken();
        }
    }
}
