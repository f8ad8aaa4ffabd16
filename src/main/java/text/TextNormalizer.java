package text;

import java.text.Normalizer;

/**
 * Makes text comparable for searching: accents are removed ("Québec" becomes "Quebec").
 */
public final class TextNormalizer {

    private TextNormalizer() {
    }

    public static String normalize(String text) {
        if (text == null) return null;
        // NFD splits é into e plus a combining mark, which \p{M} then removes. Null input returns
        // null.
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
