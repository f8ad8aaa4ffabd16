package adapters;

import com.allara.foodbasics.model.Config;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Reads the server's config object; its members carry the Config field names.
 */
public final class ConfigTypeAdapter implements JsonDeserializer<Config> {

    private static final Gson GSON = new Gson();

    @Override
    public Config deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Reads with this plain Gson rather than the context, so adapters registered on the
        // caller's Gson do not apply here.
        return GSON.fromJson(json, Config.class);
    }
}
