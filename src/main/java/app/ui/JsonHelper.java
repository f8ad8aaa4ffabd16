/*
 * Reads typed fields from Gson JSON objects, falling back to sentinel values, and loads JSON files
 * bundled under the assets json folder. It also supplies a ParameterizedType for List<T>, so a
 * list's element class can be given at run time. The getters treat a missing field and an explicit
 * JSON null the same way, but only a missing field is logged as an error.
 */
package app.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class JsonHelper {

    public static int getInt(JsonObject object, String name) {
        JsonElement element = object.get(name);

        // A missing key and a JSON null both give -1, so a stored -1 looks the same as an absent
        // value. A value that is not numeric makes getAsInt throw.
        if (element == null) {
            Log.e(JsonHelper.class.getSimpleName(), "no element with ".concat(name));
            return -1;
        } else {
            return (element instanceof JsonNull) ? -1 : element.getAsInt();
        }
    }

    /**
     * Same rules as getInt, but boxed. The result is never null; -1L stands for absent.
     */
    public static Long getLong(JsonObject object, String name) {
        JsonElement element = object.get(name);

        if (element == null) {
            Log.e(JsonHelper.class.getSimpleName(), "no element with ".concat(name));
            return -1L;
        } else {
            return (element instanceof JsonNull) ? -1L : element.getAsLong();
        }
    }

    public static String getString(JsonObject object, String name) {
        JsonElement element = object.get(name);

        // A missing key and a JSON null both give null. An object element makes getAsString throw
        // rather than return null.
        if (element == null) {
            Log.e(JsonHelper.class.getSimpleName(), "no element with ".concat(name));
            return null;
        } else {
            return (element instanceof JsonNull) ? null : element.getAsString();
        }
    }

    public static JsonElement readJsonAsset(Context context, String jsonFileName) {
        // Opens json/<name>.json; for example, "stores" opens json/stores.json. Try-with-resources
        // closes both the stream and the reader.
        try (InputStream is = context.getAssets().open("json" + File.separator + jsonFileName + ".json", AssetManager.ACCESS_BUFFER); BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
            return JsonParser.parseReader(reader);
        } catch (Exception e) {
            // Any failure, such as a missing asset or malformed JSON, yields null instead of an
            // exception, so callers must check the result.
            return null;
        }
    }

    // Describes List<T> for reflective deserialization
    public static final class ParameterizedListType<T> implements ParameterizedType {
        public final Class<T> elementClass;

        public ParameterizedListType(Class<T> elementClass) {
            this.elementClass = elementClass;
        }

        @Override
        public final Type[] getActualTypeArguments() {
            // The element class is the single type argument, so the described type reads as
            // List<elementClass>; for example, String.class gives List<String>.
            return new Type[]{elementClass};
        }

        @Override
        public final Type getOwnerType() {
            // A top-level type has no enclosing owner, hence null.
            return null;
        }

        @Override
        public final Type getRawType() {
            return List.class;
        }
    }
}
