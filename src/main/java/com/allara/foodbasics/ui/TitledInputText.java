/*
 * Compound input widget. It inflates ui_titled_input_text, then adds a TextInputLayout and an
 * EditText styled from XML attributes, and places the title as the EditText hint while the text is
 * empty and as the floating layout hint otherwise. run attaches the focus and text watchers; it is
 * posted 200 ms after construction on the main looper, so edits made before then are not reported.
 * Each text change refreshes the hint, updates the valid or invalid verification icon when
 * showVerification is set, and notifies the registered TextChangeListeners. Data binding's inverse
 * binding learns of new text through those listeners. Subclasses override isValid, getText and
 * afterTextChanged to enforce their own formats.
 */
package com.allara.foodbasics.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingListener;


import com.google.android.material.textfield.TextInputLayout;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.Iterator;

import validation.InputChecker;

public class TitledInputText extends LinearLayout implements View.OnFocusChangeListener, TextWatcher, Runnable {
    /**
     * Static, so it holds the listener most recently created by setTextAttrChanged for any
     * instance, not per view.
     */
    public static InverseBindingTextListener pendingListener;
    public final boolean editable;
    public final EditText editText;
    public final boolean showVerification;
    public final boolean showCrayon;
    public final ImageView crayonIcon;
    public final String title;
    public final ImageView verificationIcon;
    public final int maxLength;
    public final int minLength;
    public final TextInputLayout titleLayout;
    public final int titleColor;
    /**
     * Created lazily by setTextAttrChanged, so it stays null until a binding listener is first
     * added.
     */
    public ArrayList listeners;

    public interface TextChangeListener {
        void onChanged(View view, String value);
    }

    public TitledInputText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @BindingAdapter({"textAttrChanged"})
    public static void setTextAttrChanged(TitledInputText inputText, InverseBindingListener inverseBindingListener) {
        // A null listener from the binding removes whichever listener this adapter created last
        // across all instances.
        if (inverseBindingListener == null) {
            InverseBindingTextListener previous = pendingListener;
            if (inputText.listeners != null && !inputText.listeners.isEmpty()) {
                inputText.listeners.remove(previous);
            }
        } else {
            InverseBindingTextListener created = new InverseBindingTextListener(inverseBindingListener);
            pendingListener = created;
            if (inputText.listeners == null) {
                inputText.listeners = new ArrayList();
            }
            inputText.listeners.add(created);
        }
    }

    public boolean isValid() {
        // -1 disables a bound. For example, with minLength 3 and maxLength -1, "ab" is invalid and
        // "abc" is valid; empty text always fails.
        return InputChecker.isNotEmpty(getText()) && (this.maxLength == -1 || getText().length() <= this.maxLength) && (this.minLength == -1 || getText().length() >= this.minLength);
    }

    /**
     * Runs after every edit once run has attached this watcher. Listeners are notified last, so
     * they see the hint and icon already updated.
     */
    public void afterTextChanged(Editable editable) {
        updateHint();
        if (this.showVerification) {
            this.verificationIcon.setVisibility(View.VISIBLE);
            updateVerificationIcon();
        }
        notifyListeners(editable);
    }

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    public final void updateHint() {
        EditText editText = this.editText;

        if (editText.getText().toString().isEmpty()) {
            editText.setHint(this.title);
            this.titleLayout.setHint(null);
        } else {
            editText.setHint(null);
            this.titleLayout.setHint(this.title);
        }
    }

    public final void updateVerificationIcon() {
        this.verificationIcon.setImageResource(isValid() ? R.drawable.vc_valid : R.drawable.vc_invalid);
        // With showCrayon set, the crayon gives way to the verification icon once it is updated.
        if (this.showCrayon) {
            this.crayonIcon.setVisibility(View.GONE);
        }
    }

    public final void notifyListeners(Editable editable) {
        if (this.listeners != null && !this.listeners.isEmpty()) {
            TextChangeListener next;
            for (Iterator iter = this.listeners.iterator(); iter.hasNext(); ) {
                next = (TextChangeListener) iter.next();
                next.onChanged(this, editable.toString());
            }
        }
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    /**
     * Runs both when focus is gained and when it is lost. Empty text hides the icon instead of
     * marking it invalid.
     */
    public void onFocusChange(View view, boolean value) {
        if (InputChecker.isEmpty(getText())) {
            this.verificationIcon.setVisibility(View.GONE);
            return;
        }
        updateVerificationIcon();
        this.verificationIcon.setVisibility(View.VISIBLE);
    }

    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    // Attaches the focus and text listeners once the view has been built
    public final void run() {
        EditText editText = this.editText;
        editText.setOnFocusChangeListener(this);
        editText.addTextChangedListener(this);
    }

    public void setText(String str) {
        EditText editText = this.editText;
        // Writes only when the text differs, which avoids firing the text watcher and moving the
        // cursor for the same value. A null argument changes nothing.
        if (str != null && editText.getText() != null && !str.equals(editText.getText().toString())) {
            editText.setText(str);
            // Places the cursor at the end of the new text.
            editText.setSelection(str.length());
            updateHint();
        } else if (str != null && editText.getText() == null) {
            editText.setText(str);
            editText.setSelection(str.length());
            updateHint();
        }
    }

    public TitledInputText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, R.attr.TitledInputText);

        setOrientation(VERTICAL);
        final View view = View.inflate(getContext(), R.layout.ui_titled_input_text, this);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.container);
        this.verificationIcon = (ImageView) view.findViewById(R.id.verification_icon);
        View findViewById = view.findViewById(R.id.divider);
        this.crayonIcon = (ImageView) view.findViewById(R.id.crayon);
        int[] styleableAttrs = R.styleable.TitledInputText;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, styleableAttrs, R.attr.TitledInputText, 0);
        // The title is upper-cased once here, and both hint positions use it.
        this.title = obtainStyledAttributes.getString(8).toUpperCase();
        this.showVerification = obtainStyledAttributes.getBoolean(7, false);
        this.verificationIcon.setVisibility(View.GONE);
        int resourceId = obtainStyledAttributes.getResourceId(9, 0);
        int resourceId2 = obtainStyledAttributes.getResourceId(2, 0);
        this.titleColor = obtainStyledAttributes.getColor(4, ContextCompat.getColor(context, R.color.grey_title));
        TextInputLayout textInputLayout = new TextInputLayout(new ContextThemeWrapper(context, resourceId == 0 ? R.style.TitledInput_Title : resourceId),  (AttributeSet) null);
        this.titleLayout = textInputLayout;
        frameLayout.addView(textInputLayout);
        EditText editText = new EditText(new ContextThemeWrapper(context, resourceId2 == 0 ? R.style.TitledInput : resourceId2));
        this.editText = editText;
        // One attribute, true by default, drives focusability, touch focus and enabled state
        // together, and is kept in editable for subclasses.
        boolean enabled = obtainStyledAttributes.getBoolean(3, true);
        this.editable = enabled;
        editText.setFocusable(enabled);
        editText.setFocusableInTouchMode(enabled);
        editText.setEnabled(enabled);
        editText.setInputType(1);
        findViewById.setBackgroundColor(obtainStyledAttributes.getColor(1, ContextCompat.getColor(context, R.color.whiteThree)));
        textInputLayout.addView(editText);
        // Missing length attributes default to -1, which isValid treats as no bound.
        this.minLength = obtainStyledAttributes.getInteger(6, -1);
        this.maxLength = obtainStyledAttributes.getInteger(5, -1);
        updateHint();
        // Delays run so the watchers are attached only after construction.
        new Handler(Looper.getMainLooper()).postDelayed(this, 200);
        boolean crayonShown = obtainStyledAttributes.getBoolean(0, false);
        this.showCrayon = crayonShown;
        this.crayonIcon.setVisibility(crayonShown ? View.VISIBLE : View.GONE);
        // Recycled only after the last attribute has been read.
        obtainStyledAttributes.recycle();
    }
}
