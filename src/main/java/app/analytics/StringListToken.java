/*
 * Gson type token that captures ArrayList<String>, so the element type survives erasure when
 * parsing JSON.
 */
package app.analytics;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class StringListToken extends TypeToken<ArrayList<String>> {

}
