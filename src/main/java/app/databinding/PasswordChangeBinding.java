/*
 * Binds the password-change screen to a PasswordViewModel. executeBindings copies the model's
 * current and new password values into the two inputs, and the two inverse listeners write the
 * user's edits back and call onInputChanged. A click on the confirm button submits a change
 * request through the model's repository. A dirty-flag word ties these together: setViewModel sets
 * bit 0x1, invalidateAll sets bit 0x2, and executeBindings takes and clears both under the
 * instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.allara.foodbasics.model.dto.PasswordChangeDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.allara.foodbasics.ui.CurrentPasswordTitledText;
import com.allara.foodbasics.ui.PasswordTitledText;
import com.allara.foodbasics.ui.TitledInputText;
import com.metro.foodbasics.R;

import app.App;
import app.callback.BindingClickHandler;
import app.password.AccountRepository;
import app.password.PasswordViewModel;

/**
 * An implementation of PasswordFragmentBinding.
 */
public final class PasswordChangeBinding extends PasswordFragmentBinding implements BindingClickHandler.Listener {

    /**
     * Maps layout ids to slots in the binding array for views that have an id but no bound
     * expression, so mapBindings fills slots 4 to 7 from this table, while slots 0 to 3 come from
     * the views' binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.eight_chars_new, 4);
        sViewsWithIds.put(R.id.one_number_new, 5);
        sViewsWithIds.put(R.id.one_letter_new, 6);
        sViewsWithIds.put(R.id.error_text, 7);
    }

    /**
     * One click handler shared by the confirm button; it is attached only on a full rebind (bit
     * 0x2), so it is set once after invalidateAll rather than on every change of view model.
     */
    public final BindingClickHandler mboundView1;

    // Inverse Binding Event Handlers
    public final InverseBindingListener currentPasswordListener = new InverseBindingListener() {

        // Runs when the current-password input's text changes and copies it into the model, after
        // which onInputChanged lets the model re-evaluate. With no view model bound, the edit is
        // dropped.
        @Override
        public final void onChange() {

            PasswordFragmentBinding binding = PasswordChangeBinding.this;
            String currentPasswordTextGetText = binding.currentPasswordText.getText();
            PasswordViewModel value = binding.viewModel;
            // The ternary is only a null test on the bound model.
            if ((value != null ? 1 : 0) != 0) {
                value.currentPassword.setValue(currentPasswordTextGetText);
                value.onInputChanged();
            }
        }
    };

    public final InverseBindingListener newPasswordListener = new InverseBindingListener() {

        // Same as the current-password listener, but for the new-password input and the
        // newPassword value.
        @Override
        public final void onChange() {

            PasswordFragmentBinding binding = PasswordChangeBinding.this;
            String passwordTextGetText = binding.passwordText.getText();
            PasswordViewModel value = binding.viewModel;
            if ((value != null ? 1 : 0) != 0) {
                value.newPassword.setValue(passwordTextGetText);
                value.onInputChanged();
            }
        }
    };

    // ui

    public long dirtyFlags;

    /**
     * Looks up the views into an array of 8 slots and hands it to the private constructor, which
     * casts slots 1 to 3 to the two inputs and the button.
     */
    public PasswordChangeBinding(View view, DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private PasswordChangeBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (Button) bindings[3], (CurrentPasswordTitledText) bindings[1], (PasswordTitledText) bindings[2]);
        // -1 marks everything dirty until invalidateAll below narrows the flags to 0x2; the
        // setTag(null) calls then clear the binding tags that mapBindings used to find the views.
        dirtyFlags = -1;
        confirmButton.setTag(null);
        currentPasswordText.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        passwordText.setTag(null);
        // A single click handler that forwards clicks to onClick.
        mboundView1 = new BindingClickHandler(this);
        setRootTag(root);
        // Schedules the first executeBindings, which attaches the listeners and copies the model's
        // values into the inputs.
        invalidateAll();
    }

    /**
     * Builds a PasswordChangeDTO from the signed-in account and the model's current and new
     * passwords. It then calls changePassword with an authorization value of "Bearer " followed by
     * the access token, and enqueues the call with a ResponseCallback that wraps a new
     * ChangeCallback of the model. Nothing happens when no view model is bound.
     */
    @Override
    public final void onClick() {
        PasswordViewModel value = viewModel;
        if ((value != null ? 1 : 0) != 0) {
            AccountRepository authService = value.host;
            PasswordViewModel.ChangeCallback value2 = value.new ChangeCallback();
            ModelMapper modelMapper = ModelMapper.INSTANCE;

            PasswordChangeDTO dto = modelMapper.toDTO(App.getAccount(), value.currentPassword.getValue(), value.newPassword.getValue());

            authService.getApi()
                    .changePassword("Bearer " + App.getAccessToken(), dto)
                    .enqueue(new AccountRepository.ResponseCallback(value2));
        }
    }

    /**
     * Stores the model, sets dirty bit 0x1 and notifies id 22, the same id setVariable accepts for
     * the view model, before requesting a rebind.
     */
    @Override
    public final void setViewModel(PasswordViewModel variable) {
        viewModel = variable;
        // dirtyFlags is read and cleared in executeBindings under this same lock, so a flag set
        // here is never lost between the read and the clear.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Takes the pending flags and clears them in one step, then applies them. Either bit refreshes
     * both inputs from the model, with null texts when no model is bound. Only bit 0x2 attaches
     * the click handler and the two text listeners. Example: after setViewModel alone the flags
     * are 0x1, so 0x1 & 0x3 is non-zero and the text updates, but 0x1 & 0x2 is zero and the
     * listeners are left as they are.
     */
    @Override
    public final void executeBindings() {

        long localDirtyFlags;
        String password = null;
        String text = null;
        PasswordViewModel value = this.viewModel;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((localDirtyFlags & (0x0000000000000003L)) != 0 && value != null) {
            password = value.newPassword.getValue();
            text = value.currentPassword.getValue();
        }

        if ((localDirtyFlags & (0x0000000000000002L)) != 0) {
            confirmButton.setOnClickListener(mboundView1);
            TitledInputText.setTextAttrChanged(currentPasswordText, currentPasswordListener);
            TitledInputText.setTextAttrChanged(passwordText, newPasswordListener);
        }
        if ((localDirtyFlags & (0x0000000000000003L)) != 0) {
            currentPasswordText.setText(text);
            passwordText.setText(password);
        }
    }

    /**
     * Any bit still set means executeBindings has work to do.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 is replaced; nothing is lost, because bit 0x2 also
     * passes the 0x3 mask that refreshes the texts.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The base class reserves no observed fields, so there is never a field change to handle.
     */
    @Override
    public final boolean onFieldChange(int index, Object object, int status) {
        return false;
    }

    /**
     * Accepts only variable id 22; any other id returns false, telling the caller that this layout
     * has no such variable.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        if (22 == variableId) {
            setViewModel((PasswordViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

}
