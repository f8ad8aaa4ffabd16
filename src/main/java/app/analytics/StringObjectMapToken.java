/*
 * Gson type token that captures HashMap<String, Object>; the Contact constructor uses it to parse
 * stored contact data.
 */
package app.analytics;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringObjectMapToken extends TypeToken<HashMap<String, Object>> {
}
