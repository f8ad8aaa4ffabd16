package validation;

import android.util.Patterns;

/**
 * Null-safe checks on user input and server text. Empty means null or no characters; blank means
 * null or only whitespace.
 */
public class InputChecker {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isBlank(CharSequence text) {
        // trim removes only characters up to U+0020, so a text of non-breaking spaces is not
        // blank.
        return text == null || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(CharSequence text) {
        return !isBlank(text);
    }

    /**
     * A value is valid when it holds something other than whitespace.
     */
    public static boolean isValid(CharSequence text) {
        // Same rule as isNotBlank.
        return isNotBlank(text);
    }

    public static boolean hasText(CharSequence text) {
        return isNotBlank(text);
    }

    public static boolean isValidEmailFormat(CharSequence text) {
        // Null is invalid. The pattern must match the whole text, so surrounding spaces fail.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
