package app.analytics;

import java.util.ArrayList;

/**
 * Type token for parsing a list of strings.
 */
public final class StringListToken extends sb.a_2<ArrayList<String>> {

}
