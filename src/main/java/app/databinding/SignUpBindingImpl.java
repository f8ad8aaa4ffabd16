/*
 * Binds the sign-up form's e-mail, password and confirm-password inputs to a SignUpInfo in both
 * directions. executeBindings copies the three values from SignUpInfo into the inputs, and three
 * text watchers copy each edit back through the matching setter. setSignUpInfo sets dirty bit 0x1
 * and invalidateAll sets bit 0x2. Either bit refreshes the texts, but only 0x2 installs the
 * watchers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.allara.foodbasics.model.SignUpInfo;
import com.metro.foodbasics.R;

/**
 * An implementation of SignUpBinding.
 */
public final class SignUpBindingImpl extends SignUpBinding {

    /**
     * Id-to-slot table for views without bound expressions; mapBindings places these views in
     * slots 4 to 11 of the 12-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.email_image, 4);
        sViewsWithIds.put(R.id.password_image, 5);
        sViewsWithIds.put(R.id.confirm_image, 6);
        sViewsWithIds.put(R.id.newsletter_switch, 7);
        sViewsWithIds.put(R.id.agreement_switch, 8);
        sViewsWithIds.put(R.id.agreement_text, 9);
        sViewsWithIds.put(R.id.error_text, 10);
        sViewsWithIds.put(R.id.button, 11);
    }

    /**
     * Each listener reads one input and writes the matching SignUpInfo field.
     */
    public final InverseBindingListener confirmPasswordListener = new InverseBindingListener() {

        // Reads the input as a String and stores it in signUpInfo; when no SignUpInfo is bound,
        // the edit is not recorded anywhere.
        @Override
        public final void onChange() {

            SignUpBinding binding = SignUpBindingImpl.this;
            String confirmPasswordInputGetText = TextViewBindingAdapter.getTextString(binding.confirmPasswordInput);
            if ((binding.signUpInfo != null ? 1 : 0) != 0) {
                binding.signUpInfo.setConfirmPassword(confirmPasswordInputGetText);
            }
        }
    };

    public final InverseBindingListener emailListener = new InverseBindingListener() {

        // Copies the e-mail input into signUpInfo, or drops it when none is bound.
        @Override
        public final void onChange() {

            SignUpBinding binding = SignUpBindingImpl.this;
            String emailInputGetText = TextViewBindingAdapter.getTextString(binding.emailInput);
            if ((binding.signUpInfo != null ? 1 : 0) != 0) {
                binding.signUpInfo.setEmail(emailInputGetText);
            }
        }
    };

    public final InverseBindingListener passwordListener = new InverseBindingListener() {

        // Copies the password input into signUpInfo, or drops it when none is bound.
        @Override
        public final void onChange() {

            SignUpBinding binding = SignUpBindingImpl.this;
            String passwordInputGetText = TextViewBindingAdapter.getTextString(binding.passwordInput);
            if ((binding.signUpInfo != null ? 1 : 0) != 0) {
                binding.signUpInfo.setPassword(passwordInputGetText);
            }
        }
    };

    // ui

    public long dirtyFlags;

    /**
     * Looks up the views into 12 slots: slot 0 is the root scroll view, slots 1 to 3 are the
     * inputs and the rest come from the id table.
     */
    public SignUpBindingImpl(View view, DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 12, null, sViewsWithIds));
    }

    private SignUpBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 1, 2 and 3 are the e-mail, password and confirm inputs.
        super(component, root, (EditText) bindings[1], (EditText) bindings[2], (EditText) bindings[3]);
        // -1 marks everything dirty until invalidateAll narrows the flags to 0x2.
        dirtyFlags = -1;
        emailInput.setTag(null);
        passwordInput.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        confirmPasswordInput.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which fills the inputs and installs the watchers.
        invalidateAll();
    }

    /**
     * Takes and clears the flags under the lock, then applies them. With either bit set, the three
     * inputs receive SignUpInfo's e-mail, password and confirm password, or null when none is
     * bound. TextViewBindingAdapter.setText leaves a view untouched when its content is unchanged,
     * so rewriting a value the user just typed does not move the cursor.
     */
    @Override
    public final void executeBindings() {

        long localDirtyFlags;
        String title = null;
        String signupinfoEmail = null;
        String signupinfoPassword = null;
        SignUpInfo signUpInfo = this.signUpInfo;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((localDirtyFlags & (0x0000000000000003L)) != 0 && signUpInfo != null) {
            signupinfoEmail = signUpInfo.getEmail();
            signupinfoPassword = signUpInfo.getPassword();
            title = signUpInfo.getConfirmPassword();
        }

        if ((localDirtyFlags & (0x0000000000000003L)) != 0) {
            TextViewBindingAdapter.setText(emailInput, signupinfoEmail);
            TextViewBindingAdapter.setText(passwordInput, signupinfoPassword);
            TextViewBindingAdapter.setText(confirmPasswordInput, title);

        }
        // On the first pass the flags are exactly 0x2, so the texts are set before any watcher
        // exists and the initial fill is not echoed back into SignUpInfo.
        if ((localDirtyFlags & (0x0000000000000002L)) != 0) {
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordListener);
            TextViewBindingAdapter.setTextWatcher(confirmPasswordInput, null, null, null, confirmPasswordListener);
        }
    }

    /**
     * Stores the object, sets bit 0x1, notifies id 21 (the id setVariable accepts) and requests a
     * rebind.
     */
    @Override
    public final void setSignUpInfo(SignUpInfo variable) {
        signUpInfo = variable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns 0x2, which both refreshes the texts and reinstalls the watchers on the next
     * executeBindings.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * SignUpInfo is not registered for notifications, so changes made to it directly do not reach
     * the inputs until setSignUpInfo is called again.
     */
    @Override
    public final boolean onFieldChange(int index, Object object, int status) {
        return false;
    }

    /**
     * Only variable id 21 is handled; other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (21 == variableId) {
            setSignUpInfo((SignUpInfo) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

}
