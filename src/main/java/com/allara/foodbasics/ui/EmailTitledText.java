/*
 * An email input that is valid only when both email checks accept its text and its length fits
 * within the optional bounds.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import app.App;

import validation.InputChecker;

public class EmailTitledText extends TitledInputText {
    public EmailTitledText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Example: with maxLength 50 and minLength -1, a well-formed 60-character address fails.
     */
    @Override
    public boolean isValid() {
        // A length limit of -1 means no limit
        return App.isEmailValid(getText()) && InputChecker.isValidEmailFormat(getText())
                && (maxLength == -1 || getText().length() <= maxLength)
                && (minLength == -1 || getText().length() >= minLength);
    }
}
