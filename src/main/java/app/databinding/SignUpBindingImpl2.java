/*
 * Binds a sign-up form to a SignUpInfo object in both directions and shows the submit button only
 * while agreed is true. Setters store the value, raise bit 0x1 for the info or 0x2 for agreed, and
 * request a rebind. executeBindings copies the five info strings into the email, name, surname,
 * password and postal code fields and sets the button's visibility. On a full pass, marked by bit
 * 0x4, each field also gets a listener that writes its text back into the current SignUpInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import com.metro.foodbasics.R;

public final class SignUpBindingImpl2 extends SignUpFormBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The seven id-only views take slots 10 to 16 of the 17-slot array; slots 0 to 9 are the
        // two layouts, the bound fields, the button and two sub-bound views.
        sViewsWithIds.put(R.id.eight_chars, 10);
        sViewsWithIds.put(R.id.one_number, 11);
        sViewsWithIds.put(R.id.one_letter, 12);
        sViewsWithIds.put(R.id.agreement_box, 13);
        sViewsWithIds.put(R.id.agreement_text, 14);
        sViewsWithIds.put(R.id.error_text, 15);
        sViewsWithIds.put(R.id.button, 16);
    }

    public SignUpBindingImpl2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private SignUpBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 to 7 hold the five input fields and the submit button, passed in the
        // superclass's parameter order rather than slot order.
        super(bindingComponent, root
            , (com.allara.foodbasics.ui.EmailTitledText) bindings[2]
            , (com.allara.foodbasics.ui.TitledInputText) bindings[4]
            , (com.allara.foodbasics.ui.TitledInputText) bindings[5]
            , (com.allara.foodbasics.ui.PasswordTitledText) bindings[3]
            , (com.allara.foodbasics.ui.PostalCodeTitledText) bindings[6]
            , (android.widget.Button) bindings[7]
            );
        this.emailField.setTag(null);
        this.nameField.setTag(null);
        this.surnameField.setTag(null);
        // Slots 8 and 9 are bound to their own layout bindings only when the layout contains them;
        // the returned bindings are not kept.
        if (bindings[8] != null) {
            androidx.databinding.DataBindingUtil.bind((View) bindings[8]);
        }
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        if (bindings[9] != null) {
            androidx.databinding.DataBindingUtil.bind((View) bindings[9]);
        }
        this.passwordField.setTag(null);
        this.postalCodeField.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone selects all three blocks of executeBindings, since each mask
                // includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 21 sets the sign-up info and id 8 sets agreed; other ids return false. The
        // Boolean for id 8 is unboxed into setAgreed's boolean, so passing null throws
        // NullPointerException.
        if (21 == variableId) {
            setSignUpInfo((com.allara.foodbasics.model.SignUpInfo) variable);
        }
        else if (8 == variableId) {
            setAgreed((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSignUpInfo(com.allara.foodbasics.model.SignUpInfo SignUpInfo) {
        // The info object is stored without registering for its changes, and onFieldChange always
        // returns false. Edits made to it elsewhere appear only after a later setter call or
        // invalidateAll.
        this.mSignUpInfo = SignUpInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public final void setAgreed(boolean Agreed) {
        this.mAgreed = Agreed;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Dirty bits are copied and cleared under the lock, so a setter called during this pass
        // raises new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.allara.foodbasics.model.SignUpInfo signUpInfo = mSignUpInfo;
        java.lang.String signUpInfoEmail = null;
        java.lang.String signUpInfoPassword = null;
        java.lang.String signUpInfoLastName = null;
        java.lang.String signUpInfoPostalCode = null;
        boolean agreed = mAgreed;
        java.lang.String signUpInfoName = null;
        int agreedViewVISIBLEViewGONE = 0;

        // Mask 0x5 means the info changed or a full pass; with a null info every string stays
        // null, and null is written into all five fields.
        if ((dirtyFlags & 0x5L) != 0) {



                if (signUpInfo != null) {
                    // read signUpInfo.email
                    signUpInfoEmail = signUpInfo.getEmail();
                    // read signUpInfo.password
                    signUpInfoPassword = signUpInfo.getPassword();
                    // read signUpInfo.lastName
                    signUpInfoLastName = signUpInfo.getLastName();
                    // read signUpInfo.postalCode
                    signUpInfoPostalCode = signUpInfo.getPostalCode();
                    // read signUpInfo.name
                    signUpInfoName = signUpInfo.getName();
                }
        }
        // Mask 0x6 means agreed changed or a full pass. Example: setAgreed(false) leaves only 0x2,
        // so the fields are not rewritten and the button becomes GONE.
        if ((dirtyFlags & 0x6L) != 0) {



                if ((dirtyFlags & 0x6L) != 0) {
                    if(agreed) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }

                    // read agreed ? View.VISIBLE : View.GONE
                    agreedViewVISIBLEViewGONE = ((agreed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.emailField.setText(signUpInfoEmail);
            this.nameField.setText(signUpInfoName);
            this.surnameField.setText(signUpInfoLastName);
            this.passwordField.setText(signUpInfoPassword);
            this.postalCodeField.setText(signUpInfoPostalCode);
        }
        // Listeners are attached only on a full pass, after the texts above were written in that
        // same pass. Those initial writes therefore happen before any listener is in place.
        if ((dirtyFlags & 0x4L) != 0) {
            com.allara.foodbasics.ui.TitledInputText.setTextAttrChanged(this.emailField, emailFieldandroidTextAttrChanged);
            com.allara.foodbasics.ui.TitledInputText.setTextAttrChanged(this.nameField, nameFieldandroidTextAttrChanged);
            com.allara.foodbasics.ui.TitledInputText.setTextAttrChanged(this.surnameField, surnameFieldandroidTextAttrChanged);
            com.allara.foodbasics.ui.TitledInputText.setTextAttrChanged(this.passwordField, passwordFieldandroidTextAttrChanged);
            com.allara.foodbasics.ui.TitledInputText.setTextAttrChanged(this.postalCodeField, postalCodeFieldandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.submitButton.setVisibility(agreedViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public final androidx.databinding.InverseBindingListener emailFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads mSignUpInfo at the time of the edit, so the text goes to whichever info object is
        // bound then; with no info bound, the email text is dropped.
        @Override
        public void onChange() {
            // Inverse of signUpInfo.getEmail()
            //         is signUpInfo.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = emailField.getText();
            com.allara.foodbasics.model.SignUpInfo signUpInfo = mSignUpInfo;
            // signUpInfo != null
            boolean signUpInfoJavaLangObjectNull = false;



            signUpInfoJavaLangObjectNull = (signUpInfo) != (null);
            if (signUpInfoJavaLangObjectNull) {




                signUpInfo.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public final androidx.databinding.InverseBindingListener nameFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern for the name field, written through setName.
        @Override
        public void onChange() {
            // Inverse of signUpInfo.getName()
            //         is signUpInfo.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = nameField.getText();
            com.allara.foodbasics.model.SignUpInfo signUpInfo = mSignUpInfo;
            // signUpInfo != null
            boolean signUpInfoJavaLangObjectNull = false;



            signUpInfoJavaLangObjectNull = (signUpInfo) != (null);
            if (signUpInfoJavaLangObjectNull) {




                signUpInfo.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public final androidx.databinding.InverseBindingListener surnameFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Surname text goes to setLastName, the counterpart of the getLastName value the forward
        // binding reads.
        @Override
        public void onChange() {
            // Inverse of signUpInfo.getLastName()
            //         is signUpInfo.setLastName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = surnameField.getText();
            com.allara.foodbasics.model.SignUpInfo signUpInfo = mSignUpInfo;
            // signUpInfo != null
            boolean signUpInfoJavaLangObjectNull = false;



            signUpInfoJavaLangObjectNull = (signUpInfo) != (null);
            if (signUpInfoJavaLangObjectNull) {




                signUpInfo.setLastName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public final androidx.databinding.InverseBindingListener passwordFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Password text is copied back as read through setPassword when an info object is bound.
        @Override
        public void onChange() {
            // Inverse of signUpInfo.getPassword()
            //         is signUpInfo.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = passwordField.getText();
            com.allara.foodbasics.model.SignUpInfo signUpInfo = mSignUpInfo;
            // signUpInfo != null
            boolean signUpInfoJavaLangObjectNull = false;



            signUpInfoJavaLangObjectNull = (signUpInfo) != (null);
            if (signUpInfoJavaLangObjectNull) {




                signUpInfo.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public final androidx.databinding.InverseBindingListener postalCodeFieldandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Postal code text goes back through setPostalCode; nothing is written while no info is
        // bound.
        @Override
        public void onChange() {
            // Inverse of signUpInfo.getPostalCode()
            //         is signUpInfo.setPostalCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = postalCodeField.getText();
            com.allara.foodbasics.model.SignUpInfo signUpInfo = mSignUpInfo;
            // signUpInfo != null
            boolean signUpInfoJavaLangObjectNull = false;



            signUpInfoJavaLangObjectNull = (signUpInfo) != (null);
            if (signUpInfoJavaLangObjectNull) {




                signUpInfo.setPostalCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    public long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): signUpInfo
        flag 1 (0x2L): agreed
        flag 2 (0x4L): null
        flag 3 (0x8L): agreed is false
        flag 4 (0x10L): agreed is true
    flag mapping end*/
}
