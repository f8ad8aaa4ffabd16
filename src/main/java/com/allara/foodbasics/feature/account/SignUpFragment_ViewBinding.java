/*
 * Binds SignUpFragment's fields to views in its inflated layout and routes the sign-up button's
 * clicks to signUp. Only that button gets a listener here; the switch, text and focus listeners
 * are set by the fragment. unbind nulls every field and removes the button's listener, so the
 * fragment keeps no views, and a second call throws.
 */
package com.allara.foodbasics.feature.account;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class SignUpFragment_ViewBinding<T extends SignUpFragment> implements Unbinder {
    /**
     * Cleared by unbind, so null marks the bindings as already released.
     */
    protected T target;

    private View signUpButtonView;

    @UiThread
    public SignUpFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The button is looked up once as a plain View for the listener, then cast for the field;
        // castView throws if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.button, "field 'signUpButton' and method 'signUp'");
        target.signUpButton = Utils.castView(view, R.id.button, "field 'signUpButton'", Button.class);
        signUpButtonView = view;
        // The debouncing listener ignores a rapid second tap, so one tap starts one sign-up
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signUp();
            }
        });
        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has another type.
        target.newsletterSwitch = Utils.findRequiredViewAsType(source, R.id.newsletter_switch, "field 'newsletterSwitch'", SwitchCompat.class);
        target.agreementText = Utils.findRequiredViewAsType(source, R.id.agreement_text, "field 'agreementText'", TextView.class);
        target.agreementSwitch = Utils.findRequiredViewAsType(source, R.id.agreement_switch, "field 'agreementSwitch'", SwitchCompat.class);
        target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEdit'", EditText.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
        target.confirmEdit = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirmEdit'", EditText.class);
        target.emailImage = Utils.findRequiredViewAsType(source, R.id.email_image, "field 'emailImage'", ImageView.class);
        target.passwordImage = Utils.findRequiredViewAsType(source, R.id.password_image, "field 'passwordImage'", ImageView.class);
        target.confirmImage = Utils.findRequiredViewAsType(source, R.id.confirm_image, "field 'confirmImage'", ImageView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.signUpButton = null;
        target.newsletterSwitch = null;
        target.agreementText = null;
        target.agreementSwitch = null;
        target.emailEdit = null;
        target.passwordEdit = null;
        target.confirmEdit = null;
        target.emailImage = null;
        target.passwordImage = null;
        target.confirmImage = null;
        target.errorText = null;

        // Removing the listener stops the detached button from calling signUp on the fragment.
        signUpButtonView.setOnClickListener(null);
        signUpButtonView = null;

        this.target = null;
    }
}
