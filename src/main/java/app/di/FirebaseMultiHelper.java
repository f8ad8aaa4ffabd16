/*
 * Supplies several unrelated callbacks from one class, and the constructor's type number picks the
 * branch. Depending on that number, apply throws, joins database blobs into one byte array, or
 * serializes an object to bytes. b reads a value from JSON, c reports the app's minimum SDK level,
 * and run writes a log line. The methods a, c, f and run ignore type and behave the same for every
 * instance.
 */
package app.di;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;
import android.util.JsonReader;
import android.util.Log;

import com.allara.foodbasics.FoodBasicsApplication;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.components.ComponentRegistrar;

import ja.b0_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

// Shared implementation of several callbacks; type selects the behaviour.
public final class FirebaseMultiHelper implements fd.a_2, y6.r.a_2, gb.f_2.a_2, ba.g, ya.a_2.a_3, ka.a_2.a_3, o6.e_2 {
    /**
     * Only 1, 2 and 9 have their own branch in apply, and only 6 and 7 in b; any other value falls
     * to each method's default branch.
     */
    public final int type;

    public FirebaseMultiHelper(int type) {
        this.type = type;
    }

    /**
     * Returns the registrar's component list as is, without filtering.
     */
    @Override
    public final List a(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public final Object apply(Object o) {
        switch (type) {
            // Always throws, with the argument as the cause of the SynchronizationException, so
            // this branch never returns.
            case 1:
                {
                    Throwable e = (Throwable) o;
                    o6.b_2 storeConstant = y6.r.u;
                    throw new SynchronizationException("Timed out while trying to open db.", e);
                }
            // Concatenates column 0 of every remaining row in cursor order. For blobs of 3 and 5
            // bytes the result has 8 bytes, with the second blob copied at offset 3. An empty
            // cursor yields a zero-length array, and a null blob makes blob.length throw
            // NullPointerException.
            case 2:
                {
                    Cursor cursor = (Cursor) o;
                    o6.b_2 storeConstant = y6.r.u;
                    ArrayList list = new ArrayList<>();
                    int totalLength = 0;
                    while (cursor.moveToNext()) {
                        byte[] blob = cursor.getBlob(0);
                        list.add(blob);
                        totalLength += blob.length;
                    }
                    // The total is summed first so the result is allocated once and then filled
                    // with arraycopy at a running offset.
                    byte[] result = new byte[totalLength];
                    int offset = 0;
                    for (int index = 0; index < list.size(); index++) {
                        byte[] chunk = (byte[]) list.get(index);
                        System.arraycopy(chunk, 0, result, offset, chunk.length);
                        offset += chunk.length;
                    }
                    return result;
                }
            // Writes the payload into a StringWriter through the object held in ka.a_2.a and
            // returns the text as UTF-8 bytes. If that call throws IOException, the exception is
            // dropped and whatever text was written so far is returned.
            case 9:
                {
                    b0_2 payload = (b0_2) o;
                    na.a_2.b.getClass();
                    ta.d_2 encoder = ka.a_2.a;
                    encoder.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        encoder.a(payload, writer);
                    } catch (IOException e) {}
                    return writer.toString().getBytes(Charset.forName("UTF-8"));
                }
            // Covers every type other than 1, 2 and 9. A null message throws NullPointerException
            // at getClass. Otherwise the message is written to a byte stream through the object in
            // eb.t_2.a, and the stream's bytes are returned; an IOException is dropped here too.
            default:
                {
                    fb.b_2 message = (fb.b_2) o;
                    message.getClass();
                    ua.g encoder = eb.t_2.a;
                    encoder.getClass();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    try {
                        encoder.a(message, stream);
                    } catch (IOException e) {}
                    return stream.toByteArray();
                }
        }
    }

    /**
     * Type 6 and the default branch hand the reader to static methods of ka.a_2; only type 7
     * parses the JSON here.
     */
    @Override
    public final Object b(JsonReader reader) throws IOException {
        switch (type) {
            case 6:
                return ka.a_2.e(reader);
            // Reads one JSON object with the string fields libraryName, arch and buildId. Other
            // keys are skipped with skipValue, and a key that repeats keeps its last value.
            case 7:
                {
                    ta.d_2 encoder = ka.a_2.a;
                    reader.beginObject();
                    String arch = null;
                    String libraryName = null;
                    String buildId = null;
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        switch (name) {
                            case "libraryName":
                                libraryName = reader.nextString();
                                if (libraryName == null) {
                                    throw new NullPointerException("Null libraryName");
                                }
                                continue;
                            case "arch":
                                arch = reader.nextString();
                                if (arch == null) {
                                    throw new NullPointerException("Null arch");
                                }
                                continue;
                            case "buildId":
                                buildId = reader.nextString();
                                if (buildId == null) {
                                    throw new NullPointerException("Null buildId");
                                }
                                continue;
                            default:
                                reader.skipValue();
                                continue;
                        }
                    }
                    // Lists the absent fields once the object is closed. With arch and buildId
                    // present but libraryName absent, missing becomes " libraryName" and the
                    // message reads "Missing required properties: libraryName".
                    reader.endObject();
                    String missing;
                    if (arch == null) {
                        missing = " arch";
                    } else {
                        missing = "";
                    }
                    if (libraryName == null) {
                        missing = missing.concat(" libraryName");
                    }
                    if (buildId == null) {
                        missing = ac.c_2.j(missing, " buildId");
                    }
                    if (!missing.isEmpty()) {
                        throw new IllegalStateException("Missing required properties:".concat(missing));
                    }
                    // The constructor receives arch first, then libraryName, then buildId.
                    return new ja.d_2(arch, libraryName, buildId);
                }
            default:
                return ka.a_2.a(reader);
        }
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24. Older devices and a null
     * ApplicationInfo therefore give an empty string; otherwise the level is returned as decimal
     * text such as "21".
     */
    @Override
    public final String c(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(applicationInfo.minSdkVersion)
                : "";
    }

    /**
     * Does nothing with the value.
     */
    @Override
    public final void f(ya.b_2 value) {}

    /**
     * Logs "Firebase configured" at info level, using the tag returned by je.t_2 for
     * FoodBasicsApplication's class.
     */
    @Override
    public final void run() {
        int initState = FoodBasicsApplication.initState;
        Log.i(je.t_2.a(FoodBasicsApplication.class).b(), "Firebase configured");
    }
}
