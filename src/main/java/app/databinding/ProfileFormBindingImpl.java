/*
 * Binds a profile form in both directions. executeBindings copies the view model's user profile
 * into the email, name, surname and postal-code fields and the agreement checkbox, and inverse
 * listeners write edits back into that same profile. The profile is registered as observed slot 0,
 * so its property changes reach onFieldChange, which sets one dirty bit per property.
 * executeBindings then reads and clears the bits and updates only the matching views. The submit
 * button goes through BindingClickHandler to onClick, which asks the view model to save the
 * profile.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.ui.EmailTitledText;
import com.allara.foodbasics.ui.PostalCodeTitledText;
import com.allara.foodbasics.ui.TitledInputText;
import com.metro.foodbasics.R;

import app.App;
import app.callback.BindingClickHandler;
import app.profile.ProfileViewModel;

public final class ProfileFormBindingImpl extends AddressFormBinding implements BindingClickHandler.Listener {

    /**
     * Bit 1 marks the profile object, 2 the view model, 4 email, 8 name, 16 surname, 32 postal
     * code, 64 agreement and 128 a full refresh.
     */
    public long _dirtyFlags;
    public final InverseBindingListener agreementListener;
    public final InverseBindingListener emailListener;
    public final InverseBindingListener nameListener;
    public final InverseBindingListener surnameListener;
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public final InverseBindingListener postalCodeListener;
    public final BindingClickHandler callback;

    @Override
    public final void onClick() {
        ProfileViewModel viewModel = this.viewModel;
        // Nothing is saved until a view model is set.
        if (viewModel != null) {
            viewModel.saveProfile();
        }
    }

    public ProfileFormBindingImpl(View view, DataBindingComponent dataBindingComponent) {
        // Twelve slots are collected; the two views listed in idToIndex take slots 10 and 11.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, null, idToIndex));
    }

    private ProfileFormBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (CheckBox) bindings[6], (Button) bindings[7], (EmailTitledText) bindings[2],
                (TitledInputText) bindings[3], (TitledInputText) bindings[4], (PostalCodeTitledText) bindings[5]);
        checkbox.setTag(null);
        submitButton.setTag(null);
        emailText.setTag(null);
        lineOneText.setTag(null);
        lineTwoText.setTag(null);
        View view2 = (View) bindings[8];
        if (view2 != null) {
            Toolbar toolbar = (Toolbar) view2;
        }
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag(null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[1];
        linearLayout2.setTag(null);
        View view4 = (View) bindings[9];
        if (view4 != null) {
            ErrorTitleBinding.checkSubHeader(view4);
        }
        postalCodeText.setTag(null);
        setRootTag(view);
        // The handler calls back into onClick. It exists before invalidateAll schedules the first
        // bind, which attaches it to the submit button.
        callback = new BindingClickHandler(this);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ProfileViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Every profile mask and the email-visibility mask below include bit 2, so a new view
            // model recomputes all of them.
            _dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the registered profile; changes from any other slot are ignored.
        if (i != 0) {
            return false;
        }
        return onChangeViewModelUser((UserProfile) obj, i2);
    }

    private boolean onChangeViewModelUser(UserProfile userProfile, int i) {
        // Property id 0 means the whole profile changed and sets bit 1, which every field mask
        // includes. Ids 7, 12, 19, 15 and 1 set the single bit for email, name, surname, postal
        // code and agreement, and unknown ids return false.
        if (i == 0) {
            synchronized(this) {
                _dirtyFlags |= 0x1L;
            }
            return true;
        } else if (i == 7) {
            synchronized(this) {
                _dirtyFlags |= 0x4L;
            }
            return true;
        } else if (i == 12) {
            synchronized(this) {
                _dirtyFlags |= 0x8L;
            }
            return true;
        } else if (i == 19) {
            synchronized(this) {
                _dirtyFlags |= 0x10L;
            }
            return true;
        } else if (i == 15) {
            synchronized(this) {
                _dirtyFlags |= 0x20L;
            }
            return true;
        } else if (i != 1) {
            return false;
        } else {
            synchronized(this) {
                _dirtyFlags |= 0x40L;
            }
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        int i = 0;
        String name2;
        String postalCode;
        boolean agreement;
        String email;
        String surname;
        synchronized(this) {
            j = _dirtyFlags;
            _dirtyFlags = 0;
        }
        ProfileViewModel viewModel = this.viewModel;
        // The masked value cannot be negative, so this is simply a nonzero test over all eight
        // change bits.
        int userDirty = ((j & 0xFFL) > 0 ? 1 : ((j & 0xFFL) == 0 ? 0 : -1));
        if (userDirty == 0) {
            email = null;
            surname = null;
            postalCode = null;
            name2 = null;
            agreement = false;
        } else {
            UserProfile user = viewModel != null ? viewModel.getProfile() : null;
            // Re-registers slot 0 on each pass so the observed object follows the view model's
            // current profile, or is dropped when there is none.
            updateRegistration(0, user);
            // Example: after only the email property changes, j is 4 and 4 & 0x87 is nonzero, so
            // email is read; 4 & 0x8B is zero, so name stays null and its view is left alone.
            email = ((j & 0x87) == 0 || user == null) ? null : user.getEmail();
            agreement = ((j & 0xC3) == 0 || user == null) ? false : user.getAgreement();
            surname = ((j & 0x93) == 0 || user == null) ? null : user.getSurname();
            postalCode = ((j & 0xA3) == 0 || user == null) ? null : user.getPostalCode();
            name2 = ((j & 0x8B) == 0 || user == null) ? null : user.getName();
            int visibilityDirty = ((j & 0x82) > 0 ? 1 : ((j & 0x82) == 0 ? 0 : -1));
            if (visibilityDirty != 0) {
                boolean showEmail;
                if (viewModel != null) {
                    // Visibility uses the app's current user, not the form's profile. The field is
                    // shown when there is no current user or when App.isEmpty reports that user's
                    // email as not empty.
                    UserProfile user2 = App.getCurrentUser();
                    showEmail = user2 == null || !App.isEmpty(user2.getEmail());
                } else {
                    showEmail = false;
                }
                if (visibilityDirty != 0) {
                    if (showEmail) {
                        j |= 0x200;
                    } else {
                        j |= 0x100;
                    }
                }
                // 8 is GONE, so the email field takes no space; with no view model showEmail is
                // false and the field is hidden as well.
                if (!showEmail) {
                    i = 8;
                }
            }
        }
        if ((j & 0xC3) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkbox, agreement);
        }
        // Listeners are attached only on a full refresh, bit 128, which invalidateAll sets.
        if ((j & 0x80) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkbox, null, this.agreementListener);
            this.submitButton.setOnClickListener(this.callback);
            TitledInputText.setTextAttrChanged(this.emailText, this.emailListener);
            TitledInputText.setTextAttrChanged(this.lineOneText, this.nameListener);
            TitledInputText.setTextAttrChanged(this.lineTwoText, this.surnameListener);
            TitledInputText.setTextAttrChanged(this.postalCodeText, this.postalCodeListener);
        }
        if ((j & 0x82) != 0) {
            this.emailText.setVisibility(i);
        }
        if ((j & 0x87) != 0) {
            this.emailText.setText(email);
        }
        if ((j & 0x8B) != 0) {
            this.lineOneText.setText(name2);
        }
        if ((j & 0x93) != 0) {
            this.lineTwoText.setText(surname);
        }
        if ((j & 0xA3) != 0) {
            this.postalCodeText.setText(postalCode);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with 128, which every mask tested in executeBindings
            // contains.
            _dirtyFlags = 128;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return _dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // 22 is the id setViewModel reports; any other id returns false.
        if (22 != i) {
            return false;
        }
        setViewModel((ProfileViewModel) obj);
        return true;
    }

    {
        // Copies the checkbox state into the profile's agreement, and does nothing when there is
        // no view model or profile.
        agreementListener = new InverseBindingListener() {
            public final void onChange() {
                boolean checkBool = checkbox.isChecked();
                ProfileViewModel viewModel = ProfileFormBindingImpl.this.viewModel;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    UserProfile user = viewModel.getProfile();
                    boolean hasUser = (user == null) ? false : true;
                    if (hasUser) {
                        user.setAgreement(checkBool);
                    }
                }
            }
        };
        // The text listeners follow the same pattern for email, name, surname and postal code,
        // each writing to the current profile.
        emailListener = new InverseBindingListener() {
            public final void onChange() {
                String textString = emailText.getText();
                ProfileViewModel viewModel = ProfileFormBindingImpl.this.viewModel;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    UserProfile user = viewModel.getProfile();
                    boolean hasUser = (user == null) ? false : true;
                    if (hasUser) {
                        user.setEmail(textString);
                    }
                }
            }
        };
        nameListener = new InverseBindingListener() {
            public final void onChange() {
                String textString = lineOneText.getText();
                ProfileViewModel viewModel = ProfileFormBindingImpl.this.viewModel;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    UserProfile user = viewModel.getProfile();
                    boolean hasUser = (user == null) ? false : true;
                    if (hasUser) {
                        user.setName(textString);
                    }
                }
            }
        };
        surnameListener = new InverseBindingListener() {
            public final void onChange() {
                String textString = lineTwoText.getText();
                ProfileViewModel viewModel = ProfileFormBindingImpl.this.viewModel;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    UserProfile user = viewModel.getProfile();
                    boolean hasUser = (user == null) ? false : true;
                    if (hasUser) {
                        user.setSurname(textString);
                    }
                }
            }
        };
        postalCodeListener = new InverseBindingListener() {
            public final void onChange() {
                String textString = postalCodeText.getText();
                ProfileViewModel viewModel = ProfileFormBindingImpl.this.viewModel;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    UserProfile user = viewModel.getProfile();
                    boolean hasUser = (user == null) ? false : true;
                    if (hasUser) {
                        user.setPostalCode(textString);
                    }
                }
            }
        };
        // Instance initializers run after the superclass constructor and before this constructor's
        // body, so the listeners exist before the first bind is scheduled, and invalidateAll later
        // narrows this -1 to 128.
        _dirtyFlags = -1;
    }

    static {
        SparseIntArray sparseIntArray2 = idToIndex;
        // Views found by id rather than by binding tag get slots 10 and 11 of the twelve that
        // mapBindings fills.
        sparseIntArray2.put(R.id.agreement_text, 10);
        sparseIntArray2.put(R.id.error_text, 11);
    }
}
