/*
 * Callable whose job is chosen by switching_field: with 0 it returns periodicTasks as a List, and
 * with any other value it reads stored heartbeats from periodicTasks and packs them into a string.
 * For that second job it calls b() on the same store, turns each entry into an object with "agent"
 * and "dates", and wraps the array with "version" "2". It then gzips the JSON text and
 * Base64-encodes the compressed bytes.
 */
package app.home;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wa.g;
import wa.h_2;

public final class HeartbeatCallable implements Callable {
    public final int switching_field;
    public final Object periodicTasks;

    public HeartbeatCallable(int switching_field, Object periodicTasks) {
        this.switching_field = switching_field;
        this.periodicTasks = periodicTasks;
    }

    @Override
    public final Object call() throws IOException, JSONException {
        switch (switching_field) {
            case 0:
                List utils = (List) this.periodicTasks;
                return utils;
            default:
                final wa.c_2 EUC = (wa.c_2) this.periodicTasks;
                // The read of the heartbeats and the following b() call run under one lock on the
                // same object, so other code that synchronizes on it can't run between them.
                synchronized (EUC) {
                    g storageUtil = (g)EUC.a.get();
                    ArrayList heartbeats = storageUtil.c();
                    storageUtil.b();
                    JSONArray heartbeatsJson = new JSONArray();
                    for (int i = 0; i < heartbeats.size(); i++) {
                        h_2 heartbeat = (h_2)heartbeats.get(i);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("agent", heartbeat.b());
                        jsonObject.put("dates", new JSONArray(heartbeat.a()));
                        heartbeatsJson.put(jsonObject);
                    }
                    JSONObject finalJson = new JSONObject();
                    finalJson.put("heartbeats", heartbeatsJson);
                    finalJson.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The bytes flow from JSON text through gzip and Base64 into the buffer. The
                    // inner try closes gzip first so it writes its trailer, then the outer try
                    // closes Base64 so it flushes its last bytes. Only after both are closed is
                    // the buffer read as text.
                    try (OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11)) {
                        try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream)) {
                            gzipOutputStream.write(finalJson.toString().getBytes("UTF-8"));
                        }
                    }
                    return byteArrayOutputStream.toString("UTF-8");
                }
        }
    }
}
