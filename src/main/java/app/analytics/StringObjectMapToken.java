package app.analytics;

import java.util.HashMap;

/**
 * Type token that lets the JSON parser read a string-to-object map.
 */
public final class StringObjectMapToken extends sb.a_2<HashMap<String, Object>> {
}
