/*
 * Password variant of TitledInputText: the text starts masked, isValid defers to
 * Validator.isValidPassword, and the crayon icon shows an eye image that reflects the masking.
 * togglePasswordVisibility switches between masked and plain text and updates that image. In the
 * constructor the crayon icon gets its visibility and tint from the editable and showCrayon
 * attributes.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.features.hilt.PlusClickListener;
import com.allara.foodbasics.utils.Validator;

import com.metro.foodbasics.R;

public class PasswordTitledText extends TitledInputText {
    public static final int DEFAULT_FLAG = 0;
    public boolean passwordVisible;

    public PasswordTitledText(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_FLAG);
        this.passwordVisible = false;
        editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        updateHint();
        // passwordVisible starts false, so this first call masks the text, shows vc_oeil and sets
        // the flag to true. The flag therefore says what the next call will do: when it is true,
        // the next call shows plain text and vc_oeil_barre.
        togglePasswordVisibility();
        if (!showCrayon) {
            crayonIcon.setOnClickListener(new PlusClickListener(1, this));
        }
        crayonIcon.setColorFilter(titleColor);
        // A read-only field hides the icon unless showCrayon is set; in that case the icon shows
        // the crayon drawable with a transparent filter in place of the title colour.
        if (!editable) {
            crayonIcon.setVisibility(View.GONE);
            if (showCrayon) {
                crayonIcon.setVisibility(View.VISIBLE);
                crayonIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.transparent));
                crayonIcon.setImageResource(R.drawable.vc_crayon);
            }
        } else {
            crayonIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final boolean isValid() {
        return Validator.isValidPassword(getText());
    }

    public final void togglePasswordVisibility() {
        final EditText view = this.editText;
        int selectionStart = view.getSelectionStart();
        if (this.passwordVisible) {
            view.setTransformationMethod(null);
        } else {
            view.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        int color = this.titleColor;
        ImageView imageView = this.crayonIcon;
        imageView.setColorFilter(color);
        imageView.setImageResource(this.passwordVisible ? R.drawable.vc_oeil_barre : R.drawable.vc_oeil);
        this.passwordVisible = !this.passwordVisible;
        // Puts the cursor back where it was before the transformation method changed.
        view.setSelection(selectionStart);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Returning true takes every touch event for this layout, so a read-only field's children
        // never receive them.
        if (!editable) return true;
        return super.onInterceptTouchEvent(motionEvent);
    }
}
