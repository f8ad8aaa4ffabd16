/*
 * Turns one flyer product JSON object into a FlyerProduct with a private Gson built only for this.
 * That Gson has no adapter for FlyerProduct, so fromJson fills the fields by reflection instead of
 * calling back into this deserializer.
 */
package adapters;

import com.allara.foodbasics.model.FlyerProduct;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.time.OffsetDateTime;
import java.util.Date;

/**
 * Reads a flyer API product: snake_case names, and validity dates given either as ISO-8601 text
 * with an offset ("2024-05-02T00:00:00-04:00") or as epoch milliseconds.
 */
public final class FlyerProductTypeAdapter implements JsonDeserializer<FlyerProduct> {

    /**
     * The naming policy maps a field such as validTo to the member valid_to, and the Date adapter
     * below applies to every Date field.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                @Override
                public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                    JsonPrimitive value = json.getAsJsonPrimitive();
                    // A number in quotes, such as "1700000000000", is a string rather than a
                    // number, so it goes to the parse below and fails there.
                    if (value.isNumber()) {
                        return new Date(value.getAsLong());
                    }
                    try {
                        // OffsetDateTime.parse needs an offset, so text like 2024-05-02T00:00:00
                        // without one throws and is rethrown as a JsonParseException.
                        return Date.from(OffsetDateTime.parse(value.getAsString()).toInstant());
                    } catch (RuntimeException e) {
                        throw new JsonParseException(e);
                    }
                }
            })
            .create();

    @Override
    public FlyerProduct deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return GSON.fromJson(json, FlyerProduct.class);
    }
}
