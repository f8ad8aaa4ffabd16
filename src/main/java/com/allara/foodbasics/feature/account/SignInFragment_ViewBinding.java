/*
 * Connects SignInFragment to its inflated layout. The constructor looks up each required view by
 * id, stores it in the fragment's package-visible fields, and attaches click listeners that call
 * the fragment's click methods. It keeps its own references to the four clickable views so that
 * unbind can detach their listeners and null every field, leaving the fragment with no views.
 * unbind may run once; a second call throws.
 */
package com.allara.foodbasics.feature.account;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class SignInFragment_ViewBinding<T extends SignInFragment> implements Unbinder {
    /**
     * Cleared by unbind, so a null value marks the bindings as already released.
     */
    protected T target;

    private View signInView;

    private View forgetPasswordView;

    private View signUpView;

    private View facebookView;

    @UiThread
    public SignInFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type, so layout and fields must agree.
        target.emailEdit = Utils.findRequiredViewAsType(source, R.id.email, "field 'emailEdit'", EditText.class);
        target.emailImage = Utils.findRequiredViewAsType(source, R.id.email_image, "field 'emailImage'", ImageView.class);
        target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'passwordEdit'", EditText.class);
        target.passwordImage = Utils.findRequiredViewAsType(source, R.id.password_image, "field 'passwordImage'", ImageView.class);
        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
        // The Facebook view is both a fragment field and a click target, so one lookup feeds both.
        view = Utils.findRequiredView(source, R.id.sign_in_facebook, "field 'facebook' and method 'signInFacebook'");
        target.facebook = view;
        facebookView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // calls signInFacebook once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signInFacebook();
            }
        });
        // The sign-in, forgot-password and sign-up views are not fields of the fragment; only this
        // binding keeps them, for unbind.
        view = Utils.findRequiredView(source, R.id.button_sign_in, "method 'signIn'");
        signInView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signIn();
            }
        });
        view = Utils.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
        forgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.button_sign_up, "method 'signUp'");
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.signUp();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.emailEdit = null;
        target.emailImage = null;
        target.passwordEdit = null;
        target.passwordImage = null;
        target.errorText = null;
        target.facebook = null;

        // Listeners are removed so the views no longer call into the fragment after unbinding.
        facebookView.setOnClickListener(null);
        facebookView = null;
        signInView.setOnClickListener(null);
        signInView = null;
        forgetPasswordView.setOnClickListener(null);
        forgetPasswordView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;

        this.target = null;
    }
}
