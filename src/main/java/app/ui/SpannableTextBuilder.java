/*
 * Collects foreground color ranges over one fixed text and applies them all when build is called.
 * If no range was added, it returns a plain SpannableString.
 */
package app.ui;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

public final class SpannableTextBuilder {
    public final String text;
    public final ArrayList spans;

    public SpannableTextBuilder(String text) {
        this.text = text;

        spans = new ArrayList();
    }

    public final void addColorSpan(int color, String string) {
        // Only the first occurrence is colored. For example, text "Save 5 now" with string "5"
        // gives the range 5 to 6. If string does not appear, the start is -1.
        int i1 = text.indexOf(string);
        int i2 = i1 + string.length();

        spans.add(new SpanEntry(new ForegroundColorSpan(color), i1, i2));
    }

    public final CharSequence build() {
        // With no spans there is nothing to apply, so the simpler SpannableString is returned
        // instead of a builder.
        if (spans.isEmpty()) {
            return new SpannableString(text);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Spans are set in the order they were added, each with the flags stored in its entry.
        for (Object obj : spans) {
            SpanEntry entry = (SpanEntry) obj;
            builder.setSpan(entry.span, entry.start, entry.end, entry.flags);
        }

        return builder;
    }

    public static final class SpanEntry {
        public final Object span;
        public final int start;
        public final int end;
        public final int flags;

        public SpanEntry(ForegroundColorSpan span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
            this.flags = 34;
        }
    }
}
