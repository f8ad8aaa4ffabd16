/*
 * One class serves several callback interfaces, and the kind given to the constructor picks the
 * branch each method takes. apply turns a database Cursor into either a list of built events or a
 * single long. b parses a JSON object into a frames record or a file record. c reports the device
 * form factor, and e returns a constant. apply only tests kind 1 and b only tests kind 4; every
 * other value falls to the default branches.
 */
package app.crash.mapping;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import eb.l_2;

import gb.f_2;

import ja.c0_2;
import ja.g;

import java.io.IOException;
import java.util.ArrayList;

import r6.j_2;
import r6.s_2;
import r6.u_2;

import ta.d_2;

import y6.r;

public final class CrashlyticsMapper implements r.a_2, f_2.a_2, ka.a_2.a_3, m8.a_2 {

    /**
     * Fixed at construction, and read by apply and b to pick a branch, so one value decides the
     * behaviour of both.
     */
    public final int kind;

    public CrashlyticsMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            // Reads every remaining row: column 1 as a string, column 2 as an int mapped through
            // b7.a_2.b, and column 3 as Base64 text decoded with DEFAULT flags (0). A null column
            // 3 leaves the payload null instead of failing, and an empty cursor yields an empty
            // list.
            default: {
                Cursor cursor = (Cursor) input;
                o6.b_2 u = r.u;
                ArrayList<Object> dbEvents = new ArrayList<>();
                while (cursor.moveToNext()) {
                    j_2.a_2 builder = s_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(b7.a_2.b(cursor.getInt(2)));
                    String payload = cursor.getString(3);
                    builder.b = payload == null ? null : Base64.decode(payload, 0);
                    dbEvents.add(builder.a());
                }
                return dbEvents;
            }
            // Reads column 0 of the next row only, so a query with no rows gives 0L instead of
            // throwing.
            case 1: {
                Cursor cursor = (Cursor) input;
                o6.b_2 u = r.u;
                return cursor.moveToNext() ? cursor.getLong(0) : 0L;
            }
        }
    }

    @Override
    public Object b(JsonReader jsonReader) throws IOException {
        byte[] contents;
        switch (kind) {
            // Parses an object with name, importance and frames, with frames read as a nested
            // value by ka.a_2.d. Unknown keys are skipped, so extra fields do not break parsing.
            default: {
                String name = null;
                Integer importance = null;
                c0_2 frames = null;
                d_2 json = ka.a_2.a;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "name":
                            name = jsonReader.nextString();
                            if (name == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = jsonReader.nextInt();
                            break;
                        case "frames":
                            frames = ka.a_2.d(jsonReader, new u_2(6));
                            break;
                        default:
                            jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Collects every missing field before failing, so one exception names them all;
                // for example, JSON lacking name and importance gives "Missing required
                // properties: name importance".
                String missing = "";
                if (name == null) {
                    missing = " name";
                }
                if (importance == null) {
                    missing = missing + " importance";
                }
                if (frames == null) {
                    missing = ac.c_2.j(missing, " frames");
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + missing);
                }
                // importance cannot be null here because the check above throws first.
                return new ja.r(name, importance.intValue(), frames);
            }
            // Parses a file entry whose contents are Base64 text decoded with flag 2 (NO_WRAP);
            // malformed Base64 makes Base64.decode throw IllegalArgumentException.
            case 4:
                contents = null;
                String filename = null;
                d_2 json0 = ka.a_2.a;
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    String nextName = jsonReader.nextName();
                    switch (nextName) {
                        case "contents":
                            contents = Base64.decode(jsonReader.nextString(), 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                            break;
                        case "filename":
                            filename = jsonReader.nextString();
                            if (filename == null) {
                                throw new NullPointerException("Null filename");
                            }
                            break;
                        default:
                            jsonReader.skipValue();
                    }
                }
                jsonReader.endObject();
                // Same missing-field rule as above, with filename listed before contents.
                String missing = "";
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing + " contents";
                }
                if (!missing.isEmpty()) {
                    throw new IllegalStateException("Missing required properties:" + missing);
                }
                return new g(filename, contents);
        }
    }

    @Override
    public String c(Context context) {
        // Checks run in a fixed order and the first match wins, so a device reporting both
        // television and watch features counts as tv. Automotive is only checked from API 23 and
        // embedded from API 26, and a device with none of these features gets the empty string.
        final int sdkint = Build.VERSION.SDK_INT;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEVISION)) {
            return "tv";
        } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            return "watch";
        } else if (sdkint >= 23 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE)) {
            return "auto";
        } else if (sdkint >= 26 && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_EMBEDDED)) {
            return "embedded";
        }
        return "";
    }

    @Override
    public Object e(m8.g task) {
        // Ignores the task and always answers -1.
        Object exception = l_2.c;
        return -1;
    }
}
