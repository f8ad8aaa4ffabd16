/*
 * Copies a ProfileViewModel's UserProfile into the profile edit widgets and copies switch and text
 * edits back into the profile. Setters, profile change callbacks and invalidateAll only OR bits
 * into dirtyFlags and request a rebind; executeBindings later takes and clears those bits under
 * the lock and updates only the views whose masks meet them. The profile is observed through local
 * slot 0. The inverse listeners and the click handler are attached only on a full rebind, and
 * onClick, the BindingClickHandler.Listener callback, asks the view model to save the profile.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.callback.BindingClickHandler;
import app.profile.ProfileViewModel;

import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.ui.EmailTitledText;
import com.allara.foodbasics.ui.PasswordTitledText;
import com.allara.foodbasics.ui.PostalCodeTitledText;
import com.allara.foodbasics.ui.TitledInputText;
import com.allara.foodbasics.utils.BarcodeBindings;
import com.metro.foodbasics.R;

public final class ProfileEditBindingImpl extends ProfileEditBinding implements BindingClickHandler.Listener {

    /**
     * Ids of views with no binding expression, mapped to slots 11 to 14 of the array mapBindings
     * fills; the bound views occupy slots 0 to 10.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password, 11);
        sViewsWithIds.put(R.id.error_text, 12);
        sViewsWithIds.put(R.id.logout_button, 13);
        sViewsWithIds.put(R.id.delete_button, 14);
    }

    /**
     * Slot 2 view that shows the client code; the same value also goes to
     * BarcodeBindings.setBarcode for iconView.
     */
    @NonNull
    public final TextView clientCodeView;
    /**
     * Built once with this binding as its listener and attached to actionButton during a full
     * rebind.
     */
    @NonNull
    public final BindingClickHandler clickHandler;

    /**
     * Pending-change bits: 0x1 whole profile, 0x2 view model, 0x4 eReceipt, 0x8 newsletter, 0x10
     * email, 0x20 name, 0x40 surname, 0x80 postalCode, 0x100 full rebind.
     */
    public long dirtyFlags = -1;

    public ProfileEditBindingImpl(
            View view1, DataBindingComponent bindingComponent) {
        // 15 is the slot count, indexes 0 to 14.
        this(bindingComponent, view1,
                ViewDataBinding.mapBindings(bindingComponent, view1, 15, null, sViewsWithIds));
    }

    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View view1, Object[] bindings) {
        super(bindingComponent,
                view1
                , (ImageView) bindings[1]
                , (SwitchCompat) bindings[3]
                , (EmailTitledText) bindings[5]
                , (TitledInputText) bindings[6]
                , (TitledInputText) bindings[7]
                , (SwitchCompat) bindings[4]
                , (PostalCodeTitledText) bindings[8]
                , (Button) bindings[9]
        );
        // These views are only type-checked, nothing is bound to them
        Button deleteButton = (Button) bindings[14];
        TextView errorText = (TextView) bindings[12];
        Button logoutButton = (Button) bindings[13];
        PasswordTitledText passwordInput = (PasswordTitledText) bindings[11];

        iconView.setTag(null);
        eReceiptSwitch.setTag(null);
        emailInput.setTag(null);
        nameInput.setTag(null);
        surnameInput.setTag(null);
        // Slot 10 may be null; when present its content is checked through ErrorTitleBinding,
        // which throws if sub_header_text is missing.
        if (bindings[10] != null)
            ErrorTitleBinding.checkSubHeader((View) bindings[10]);
        ((LinearLayout) bindings[0]).setTag(null);
        clientCodeView = (TextView) bindings[2];
        clientCodeView.setTag(null);
        newsletterSwitch.setTag(null);
        postalCodeInput.setTag(null);
        actionButton.setTag(null);

        setRootTag(view1);
        clickHandler = new BindingClickHandler(this);
        // Replaces the -1 start value with 0x100, a bit every mask in executeBindings includes, so
        // the first pass fills all views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void onClick() {
        // Reading the field once into a local means the null check and the call see the same view
        // model.
        ProfileViewModel viewModel = this.viewModel;

        if ((viewModel != null)) {
            viewModel.saveProfile();
        }
    }

    /**
     * Sets bit 0x2, which every profile-reading mask includes, so the next pass re-reads all
     * fields from the new model's profile; 22 is the same id setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable ProfileViewModel value) {
        this.viewModel = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Each block runs only when the snapshot shares a bit with its mask. Example: the profile
     * reports fieldId 12, which sets 0x20; besides the outer 0x1ff only mask 0x123 matches, so
     * only nameInput.setText runs. A new view model (0x2) matches every value mask but not the
     * lone 0x100, so values refresh and listeners are not reattached.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps bits that another thread sets during
        // this pass for the next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        java.lang.String viewModelProfileClientCode = null;
        UserProfile viewModelProfile = null;
        boolean viewModelProfileEReceipt = false;
        boolean viewModelProfileNewsletter = false;
        java.lang.String viewModelProfileEmail = null;
        java.lang.String viewModelProfileSurname = null;
        java.lang.String viewModelProfilePostalCode = null;
        java.lang.String viewModelProfileName = null;

        if ((dirtyFlags & 0x1ffL) != 0) {
            if (viewModel != null) {
                // read viewModel.profile
                viewModelProfile = viewModel.getProfile();
            }

            // Registers the current profile, or null when no view model is set, as observed object
            // 0, replacing any earlier one so its changes arrive in onFieldChange.
            updateRegistration(0, viewModelProfile);

            // With no profile the locals keep their defaults, so the views below are bound with
            // null text and false.
            if (viewModelProfile != null) {
                if ((dirtyFlags & 0x103L) != 0) {
                    // read viewModel.profile.clientCode
                    viewModelProfileClientCode = viewModelProfile.getClientCode();
                }
                if ((dirtyFlags & 0x107L) != 0) {
                    // read viewModel.profile.eReceipt
                    viewModelProfileEReceipt = viewModelProfile.getEReceipt();
                }
                if ((dirtyFlags & 0x10bL) != 0) {
                    // read viewModel.profile.newsletter
                    viewModelProfileNewsletter = viewModelProfile.getNewsletter();
                }
                if ((dirtyFlags & 0x113L) != 0) {
                    // read viewModel.profile.email
                    viewModelProfileEmail = viewModelProfile.getEmail();
                }
                if ((dirtyFlags & 0x143L) != 0) {
                    // read viewModel.profile.surname
                    viewModelProfileSurname = viewModelProfile.getSurname();
                }
                if ((dirtyFlags & 0x183L) != 0) {
                    // read viewModel.profile.postalCode
                    viewModelProfilePostalCode = viewModelProfile.getPostalCode();
                }
                if ((dirtyFlags & 0x123L) != 0) {
                    // read viewModel.profile.name
                    viewModelProfileName = viewModelProfile.getName();
                }
            }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            BarcodeBindings.setBarcode(this.iconView, viewModelProfileClientCode);
            TextViewBindingAdapter.setText(this.clientCodeView, viewModelProfileClientCode);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.eReceiptSwitch, viewModelProfileEReceipt);
        }
        // Listener wiring needs 0x100, which only invalidateAll sets, so ordinary value changes do
        // not attach listeners again.
        if ((dirtyFlags & 0x100L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.eReceiptSwitch, null, eReceiptListener);
            TitledInputText.setTextAttrChanged(this.nameInput, nameListener);
            TitledInputText.setTextAttrChanged(this.surnameInput, surnameListener);
            CompoundButtonBindingAdapter.setListeners(this.newsletterSwitch, null, newsletterListener);
            TitledInputText.setTextAttrChanged(this.postalCodeInput, postalCodeListener);
            this.actionButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x113L) != 0) {
            this.emailInput.setText(viewModelProfileEmail);
        }
        if ((dirtyFlags & 0x123L) != 0) {
            this.nameInput.setText(viewModelProfileName);
        }
        if ((dirtyFlags & 0x143L) != 0) {
            this.surnameInput.setText(viewModelProfileSurname);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.newsletterSwitch, viewModelProfileNewsletter);
        }
        if ((dirtyFlags & 0x183L) != 0) {
            this.postalCodeInput.setText(viewModelProfilePostalCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 22 is accepted; any other id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (22 == variableId) {
            setViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Maps profile property ids to single bits: 0 to 0x1, 6 to 0x4, 14 to 0x8, 7 to 0x10, 12 to
     * 0x20, 19 to 0x40 and 15 to 0x80, each matching one view's mask. Bit 0x1 sits in every value
     * mask, so fieldId 0 refreshes all fields; clientCode has no bit of its own. An unknown id
     * returns false and causes no rebind.
     */
    private boolean onChangeViewModelProfile(UserProfile viewModelProfile, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;

                return true;
            }
        } else if (fieldId == 6) {
            synchronized (this) {
                dirtyFlags |= 0x4L;

                return true;
            }
        } else if (fieldId == 14) {
            synchronized (this) {
                dirtyFlags |= 0x8L;

                return true;
            }
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x10L;

                return true;
            }
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x20L;

                return true;
            }
        } else if (fieldId == 19) {
            synchronized (this) {
                dirtyFlags |= 0x40L;

                return true;
            }
        } else if (fieldId == 15) {
            synchronized (this) {
                dirtyFlags |= 0x80L;

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProfile((UserProfile) object, fieldId);
        }
        return false;
    }

    /**
     * Reads the switch state and writes it into the current profile; if the view model or its
     * profile is null the change is dropped.
     */
    public final InverseBindingListener eReceiptListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profile.eReceipt
            //         is viewModel.profile.setEReceipt((boolean) value)
            boolean isChecked = eReceiptSwitch.isChecked();
            ProfileViewModel viewModel = ProfileEditBindingImpl.this.viewModel;


            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                UserProfile profile = viewModel.getProfile();

                boolean profileJavaLangObjectNull = false;
                profileJavaLangObjectNull = (profile) != (null);
                if (profileJavaLangObjectNull) {


                    profile.setEReceipt((boolean) isChecked);
                }
            }
        }
    };
    /**
     * Same pattern: nameInput's text goes to profile.setName, or nowhere when the view model or
     * profile is null.
     */
    public final InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profile.name
            //         is viewModel.profile.setName((java.lang.String) value)
            java.lang.String callbackArg_0 = nameInput.getText();
            ProfileViewModel viewModel = ProfileEditBindingImpl.this.viewModel;


            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                UserProfile profile = viewModel.getProfile();

                boolean profileJavaLangObjectNull = false;
                profileJavaLangObjectNull = (profile) != (null);
                if (profileJavaLangObjectNull) {


                    profile.setName(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies surnameInput's text into the profile, dropped when the view model or profile is null.
     */
    public final InverseBindingListener surnameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profile.surname
            //         is viewModel.profile.setSurname((java.lang.String) value)
            java.lang.String callbackArg_0 = surnameInput.getText();
            ProfileViewModel viewModel = ProfileEditBindingImpl.this.viewModel;


            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                UserProfile profile = viewModel.getProfile();

                boolean profileJavaLangObjectNull = false;
                profileJavaLangObjectNull = (profile) != (null);
                if (profileJavaLangObjectNull) {


                    profile.setSurname(callbackArg_0);
                }
            }
        }
    };
    /**
     * Copies the newsletter switch state into the profile under the same null checks.
     */
    public final InverseBindingListener newsletterListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profile.newsletter
            //         is viewModel.profile.setNewsletter((boolean) value)
            boolean isChecked = newsletterSwitch.isChecked();
            ProfileViewModel viewModel = ProfileEditBindingImpl.this.viewModel;


            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                UserProfile profile = viewModel.getProfile();

                boolean profileJavaLangObjectNull = false;
                profileJavaLangObjectNull = (profile) != (null);
                if (profileJavaLangObjectNull) {


                    profile.setNewsletter((boolean) isChecked);
                }
            }
        }
    };
    /**
     * Copies postalCodeInput's text into the profile under the same null checks.
     */
    public final InverseBindingListener postalCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.profile.postalCode
            //         is viewModel.profile.setPostalCode((java.lang.String) value)
            java.lang.String callbackArg_0 = postalCodeInput.getText();
            ProfileViewModel viewModel = ProfileEditBindingImpl.this.viewModel;


            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                UserProfile profile = viewModel.getProfile();

                boolean profileJavaLangObjectNull = false;
                profileJavaLangObjectNull = (profile) != (null);
                if (profileJavaLangObjectNull) {


                    profile.setPostalCode(callbackArg_0);
                }
            }
        }
    };

}
