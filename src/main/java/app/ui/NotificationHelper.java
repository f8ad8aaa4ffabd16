package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.metro.foodbasics.R;

import d0.w_2;

public final class NotificationHelper {

    public static Notification createBackgroundNotification(Context context) {
        // Channels exist only from API 26; older versions build the notification without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_NONE keeps this background-service channel silent and out of sight.
            NotificationChannel channel = new NotificationChannel("background_service", context.getString(R.string.notification_channel_service), NotificationManager.IMPORTANCE_NONE);

            w_2 checker = new w_2(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                w_2.b_2.a(checker.b_4, channel);
            }
        }
        // Must use the same "background_service" id as the channel created above.
        d0.r builder = new d0.r(context, "background_service");
        builder.v.icon = R.mipmap.ic_notification;
        builder.m = 0;
        builder.n = 0;

        builder.o = true;
        builder.e = d0.r.b(context.getString(R.string.notification_background_service_title));
        builder.j = 0;

        return builder.a();
    }
}
