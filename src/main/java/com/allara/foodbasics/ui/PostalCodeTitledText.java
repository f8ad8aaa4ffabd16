/*
 * Text field for codes of the form letter-digit-letter, optional space, digit-letter-digit. Each
 * edit is rewritten in place to upper case with one space after the third character, getText
 * returns that formatted value, and isValid checks it against the pattern.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;


import java.util.Locale;
import java.util.regex.Pattern;

public class PostalCodeTitledText extends TitledInputText {

    public PostalCodeTitledText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean isValid() {
        String text = getText();
        return text == null ? false : Pattern.compile("^[A-Za-z]\\d[A-Za-z]\\s?\\d[A-Za-z]\\d$").matcher(text).matches();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        super.afterTextChanged(editable);

        String current = editable.toString();
        String formatted = formatPostalCode(current);
        // super.setText below fires afterTextChanged again; once the text is already formatted
        // this return stops the repeat.
        if (current.contentEquals(formatted)) return;
        final EditText view = this.editText;
        int selectionStart = view.getSelectionStart();
        // Counts the non-space characters before the cursor. For example, typing "a1b2" with the
        // cursor at 4 gives kept 4, so position is 5, just after the "2" in "A1B 2".
        int kept = current.substring(0, Math.max(0, selectionStart)).replaceAll("\\s", "").length();
        int position = kept > 3 ? kept + 1 : kept;
        super.setText(formatted);
        // Clamped in case the counted position runs past the end of the formatted text.
        view.setSelection(Math.min(position, getText().length()));
    }

    @Override
    public String getText() {
        return formatPostalCode(super.getText());
    }

    /**
     * Upper case, with one space after the first three characters, e.g. "a1b2c3" gives "A1B 2C3".
     */
    public static String formatPostalCode(String text) {
        if (text == null) {
            return null;
        }
        String compact = text.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        return compact.length() > 3 ? compact.substring(0, 3) + " " + compact.substring(3) : compact;
    }
}
