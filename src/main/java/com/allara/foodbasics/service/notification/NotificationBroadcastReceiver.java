/*
 * Lets the superclass handle incoming push messages only while the user is logged in. Taps on a
 * push open a Notification parsed from the custom_keys JSON extra. The superclass's default
 * opening is used when parsing throws or openNotification returns false.
 */
package com.allara.foodbasics.service.notification;

import android.content.Context;
import android.content.Intent;

import com.allara.foodbasics.preferences.AppPreferences;
import com.allara.foodbasics.model.Notification;
import com.google.gson.Gson;
import com.taplytics.sdk.TLGcmBroadcastReceiver;

public class NotificationBroadcastReceiver extends TLGcmBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // When logged out the broadcast is dropped entirely, so the superclass never sees it.
        if (AppPreferences.getInstance(context).isLoggedIn()) {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void pushOpened(Context context, Intent intent) {
        try {
            String jsonString = intent.getStringExtra("custom_keys");
            // With no custom_keys extra nothing is opened at all, not even the default.
            if (jsonString != null) {
                Notification notification = new Gson().fromJson(jsonString, Notification.class);
                if (!notification.openNotification(context)) {
                    // open default
                    super.pushOpened(context, intent);
                }
            }
        } catch (Exception e) {
            // open default
            super.pushOpened(context, intent);
        }
    }
}
