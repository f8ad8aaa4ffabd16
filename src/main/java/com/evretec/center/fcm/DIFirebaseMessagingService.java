package com.evretec.center.fcm;

import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;

import com.evretec.EvreTec;
import com.evretec.Logger;
import com.evretec.Preferences;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives push messages and token refreshes. It records push receptions and sends the message on
 * to the host app.
 */
public class DIFirebaseMessagingService extends FirebaseMessagingService {

  /**
   * Called when message is received.
   *
   * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    //Display the payload
    Logger.info("FCM message received");

    // Nothing is recorded or forwarded when the user has disabled notifications for the app.
    NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this.getApplicationContext());

    // Nothing is forwarded when notifications are disabled for the app
    if (!managerCompat.areNotificationsEnabled())
      return;

    if (remoteMessage.getData().containsKey("PushId")) {
      Logger.info("FCM message received with PushId : " + remoteMessage.getData().get("PushId"));
      // Only messages that carry a PushId are reported as received. All other messages are still
      // broadcast below.
      EvreTec.sendPushReception((String) remoteMessage.getData().get("PushId"));
    }

    final Intent intent = new Intent();
    intent.setAction("com.calsato.evretec.NotificationBroadcast");
    // Setting the package limits the broadcast to this app's own receivers. The stopped-packages
    // flag lets it reach receivers even when the app is in the stopped state.
    intent.setPackage(getPackageName());
    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
    intent.putExtra("DI_FIREBASE_MESSAGING_SERVICE_REMOTE_MESSAGE", remoteMessage);
    sendBroadcast(intent);
  }

  /**
   * Called when a new token and reset the notification token.
   *
   * @param token The token received
   */
  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);

    Logger.info("New token received");
    //Store the old value of notificationToken
    if (Preferences.getNotificationToken() != null)
      Preferences.setOldNotificationToken(Preferences.getNotificationToken());

    Preferences.setNotificationToken(token);

    // Registration runs again only if an earlier attempt found no token, so a refreshed token is
    // not sent again after a successful send.
    if (EvreTec.isSendTokenToServer())
      EvreTec.registerForRemoteNotification();
  }

}
