// Stand-in for Firebase Cloud Messaging's message (its cloud can't be reached here): the data and
// the notification part of a push, read from the bundle it arrives in.
package com.google.firebase.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage implements Parcelable {
    private static final String NOTIFICATION = "gcm.notification.";

    public static final Creator<RemoteMessage> CREATOR = new Creator<RemoteMessage>() {
        @Override
        public RemoteMessage createFromParcel(Parcel in) {
            return new RemoteMessage(in.readBundle(RemoteMessage.class.getClassLoader()));
        }

        @Override
        public RemoteMessage[] newArray(int size) {
            return new RemoteMessage[size];
        }
    };

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Only keys with the gcm.notification. prefix are left out here; Firebase's getData
            // also leaves out its other gcm. and google. keys, along with from, message_type and
            // collapse_key.
            if (value instanceof String && !key.startsWith(NOTIFICATION)) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith(NOTIFICATION)) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(bundle);
    }

    /** The notification part: gcm.notification.title, body, title_loc_key, title_loc_args, ... */
    public static final class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString(NOTIFICATION + "title");
        }

        public String getBody() {
            return bundle.getString(NOTIFICATION + "body");
        }

        public String getTitleLocalizationKey() {
            return bundle.getString(NOTIFICATION + "title_loc_key");
        }

        public String[] getTitleLocalizationArgs() {
            return args(NOTIFICATION + "title_loc_args");
        }

        public String getBodyLocalizationKey() {
            return bundle.getString(NOTIFICATION + "body_loc_key");
        }

        public String[] getBodyLocalizationArgs() {
            return args(NOTIFICATION + "body_loc_args");
        }

        public String getClickAction() {
            return bundle.getString(NOTIFICATION + "click_action");
        }

        private String[] args(String key) {
            String json = bundle.getString(key);
            if (json == null) {
                return null;
            }
            try {
                JSONArray array = new JSONArray(json);
                String[] args = new String[array.length()];
                for (int i = 0; i < args.length; i++) {
                    args[i] = array.optString(i);
                }
                return args;
            } catch (JSONException e) {
                return null;
            }
        }
    }
}
