/*
 * Builds the notification shown while background work runs. On Android 8.0 and later it first
 * creates the channel the notification must belong to. The notification shows an indeterminate
 * progress bar and a title from resources.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.metro.foodbasics.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public final class NotificationHelper {

    public static Notification createBackgroundNotification(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one given to the builder below, or the notification
            // would not be attached to this channel.
            NotificationChannel channel = new NotificationChannel("background_service", context.getString(R.string.notification_channel_service), NotificationManager.IMPORTANCE_NONE);

            NotificationManagerCompat checker = NotificationManagerCompat.from(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checker.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "background_service");
        builder.setSmallIcon(R.mipmap.ic_notification);

        // A max of 0, a progress of 0 and indeterminate set to true give a looping progress bar
        // rather than a measured one.
        builder.setProgress(0, 0, true);
        builder.setContentTitle(context.getString(R.string.notification_background_service_title));
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        return builder.build();
    }
}
