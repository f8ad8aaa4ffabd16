/*
 * A password field that shows an invalid icon whenever Validator.isValidPassword rejects its text.
 * It checks again after each text change and on each focus change, and hides the icon once the
 * password passes.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.metro.foodbasics.R;

import com.allara.foodbasics.utils.Validator;

public class CurrentPasswordTitledText extends PasswordTitledText {
    public CurrentPasswordTitledText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateHint();
        notifyListeners(editable);
        updateValidityIcon();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Replaces the inherited focus handling: only the icon is refreshed, whether focus was
        // gained or lost.
        updateValidityIcon();
    }

    public final void updateValidityIcon() {
        String input = editText.getText().toString();
        boolean invalidPassword = !Validator.isValidPassword(input);
        ImageView verificationIcon = this.verificationIcon;
        if (invalidPassword) {
            verificationIcon.setImageResource(R.drawable.vc_invalid);
            verificationIcon.setVisibility(VISIBLE);
        } else {
            verificationIcon.setImageDrawable(null);
            verificationIcon.setVisibility(GONE);
        }
    }
}
