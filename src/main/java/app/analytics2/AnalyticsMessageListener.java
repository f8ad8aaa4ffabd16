/*
 * Receives analytics messages and logs them verbosely. Each named event's parameter bundle is
 * routed to one of two optional sinks.
 */
package app.analytics2;

import analytics.AnalyticsApi;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

import logging.EventSink;

public final class AnalyticsMessageListener implements AnalyticsApi.MessageListener {

    public EventSink crashlyticsHandler;
    public EventSink defaultHandler;

    @Override
    public final void onMessageReceived(int messageId, Bundle data) {

        String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s",
                Integer.valueOf(messageId), data);
        // Level 2 is Log.VERBOSE, so the formatted text is logged only when verbose logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        String eventName = data.getString("name");
        if (eventName != null) {
            Bundle params = data.getBundle("params");
            if (params == null) {
                // Use an empty bundle if no parameters found.
                params = new Bundle();
            }
            // A params value of "clx" under "_o" selects crashlyticsHandler; anything else selects
            // defaultHandler. A null handler drops the event, as does a message without "name".
            EventSink handler =
                    "clx".equals(params.getString("_o")) ? crashlyticsHandler : defaultHandler;
            if (handler != null) {
                handler.onEvent(params, eventName);
            }
        }
    }
}
