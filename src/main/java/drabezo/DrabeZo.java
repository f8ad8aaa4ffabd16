package drabezo;

import android.content.Context;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.CharacterStyle;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DrabeZo {

    private static final String TAG = "DrabeZo";

    public final Context context;

    public final HashMap styles = new HashMap<>();

    public CharSequence text;

    public Object[] formatArgs = null;

    public DrabeZo(Context context) {
        this.context = context;
    }

    /** Sets the text from a string resource, keeping its annotations. */
    public final DrabeZo text(int resId) {
        this.text = context.getText(resId);
        return this;
    }

    /** Sets the arguments that formatText puts in the text's placeholders. */
    public final DrabeZo formatArgs(Object... args) {
        this.formatArgs = args;
        return this;
    }

    /** Styles the text annotated drabezo="name" with the given spans. */
    public final DrabeZo addStyle(String name, List styles) {
        this.styles.put(name, (Callable) () -> styles);
        return this;
    }

    // Applies every style produced by the factory to the given range.
    public static void applySpans(SpannableString string, int start, int end, Callable factory) {
        if (factory != null) {
            try {
                List list = (List) factory.call();
                if (list != null && !list.isEmpty()) {
                    for (CharacterStyle style : (List<CharacterStyle>) list) {
                        // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE, so the span also covers text
                        // inserted at either edge, as the placeholder replacements are.
                        // An instance already set on the text is wrapped, so its earlier range keeps it.
                        string.setSpan(string.getSpanStart(style) >= 0 ? CharacterStyle.wrap(style) : style, start, end, 18);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    // Applies the base style to the whole text, then the style named by each "drabezo" annotation.
    public final SpannableString styleText(CharSequence sequence) {
        SpannableString string = SpannableString.valueOf(sequence);
        int length = string.length();
        HashMap styles = this.styles;
        // The base style is looked up under a reserved key so it cannot clash with an annotation
        // value.
        Callable baseStyle = (Callable) styles.get("@@BASE_STYLE@@");
        int index = 0;
        // The base style goes on first, so annotation styles added later sit above it for the same
        // characters.
        applySpans(string, 0, length, baseStyle);
        if (sequence instanceof Spanned) {
            Spanned spanned = (Spanned) sequence;
            Annotation[] annotations = spanned.getSpans(0, sequence.length(), Annotation.class);
            int count = annotations.length;
            for (; index < count; index++) {
                Annotation annotation = annotations[index];
                // Only annotations keyed "drabezo" are styled; their value names an entry in the
                // styles map, and an unknown name gives null and is skipped.
                if (annotation.getKey().equals("drabezo")) {
                    applySpans(string, spanned.getSpanStart(annotation), spanned.getSpanEnd(annotation),
                            (Callable) styles.get(annotation.getValue()));
                }
            }
        }
        return string;
    }

    // Replaces each format placeholder with its formatted argument, keeping the spans of the text
    // and passing spanned arguments of "%s" through unchanged.
    public final SpannedString formatText() {
        Object[] args = this.formatArgs;
        if (args != null && args.length > 0) {
            SpannableString string = styleText(text);
            Object[] formatArgs = this.formatArgs;
            Pattern pattern = PlaceholderPatterns.pattern;
            Locale locale = Locale.getDefault();
            SpannableStringBuilder builder = new SpannableStringBuilder(string);
            // Starts at -1 so the first plain placeholder takes argument 0.
            int argIndex = -1;
            int previousIndex = -1;
            int start;
            CharSequence replacement;
            // Scanning resumes after the inserted text, so a "%" inside an argument is never read
            // as a placeholder.
            for (int position = 0; position < builder.length(); position = start + replacement.length()) {
                // The matcher is rebuilt each pass because replace changes the builder under it.
                Matcher matcher = PlaceholderPatterns.pattern.matcher(builder);
                if (!matcher.find(position)) {
                    break;
                }
                start = matcher.start();
                int end = matcher.end();
                String argumentIndex = matcher.group(1);
                String flags = matcher.group(2);
                String conversion = matcher.group(3);
                replacement = "%";
                if (!conversion.equals("%")) {
                    if (conversion.equals("n")) {
                        replacement = "\n";
                    } else {
                        int nextIndex;
                        if (argumentIndex.equals("")) {
                            argIndex++;
                            nextIndex = argIndex;
                        } else if (!argumentIndex.equals("<")) {
                            // "2$" gives index 1; the running index is saved and restored, so an
                            // explicit index does not move the sequence for later plain
                            // placeholders.
                            int explicitIndex = Integer.parseInt(argumentIndex.substring(0, argumentIndex.length() - 1)) - 1;
                            nextIndex = argIndex;
                            argIndex = explicitIndex;
                        } else {
                            nextIndex = argIndex;
                            argIndex = previousIndex;
                        }
                        Object arg = formatArgs[argIndex];
                        previousIndex = argIndex;
                        // A spanned argument for "%s" is inserted as is, keeping its spans;
                        // anything else goes through String.format with the default locale.
                        replacement = conversion.equals("s") && arg instanceof Spanned ? (Spanned) arg
                                : String.format(locale, "%" + flags + conversion, arg);
                        argIndex = nextIndex;
                    }
                }
                builder.replace(start, end, replacement);
            }
            return new SpannedString(builder);
        }
        // With no arguments the text is only styled, so "%" sequences are left as written.
        return SpannedString.valueOf(styleText(text));
    }

    public static final class PlaceholderPatterns {

        // Groups: argument index ("n$" or "<"), flags and width, conversion.
        public static final Pattern pattern = Pattern.compile("%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])");
    }
}
