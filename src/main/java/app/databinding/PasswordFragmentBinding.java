/*
 * Declares the password screen's views (a confirm button, a current-password input and a
 * new-password input) and a bindable PasswordViewModel, leaving setViewModel to the concrete
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.ui.CurrentPasswordTitledText;
import com.allara.foodbasics.ui.PasswordTitledText;

import app.password.PasswordViewModel;

public abstract class PasswordFragmentBinding extends ViewDataBinding {

    // views
    public final Button confirmButton;
    public final CurrentPasswordTitledText currentPasswordText;
    public final PasswordTitledText passwordText;

    // binding
    @Bindable public PasswordViewModel viewModel;

    public PasswordFragmentBinding(Object component, View root, Button confirmButton, CurrentPasswordTitledText currentPasswordText, PasswordTitledText passwordText) {
        // The count of 0 means no observable fields are registered, which is why the
        // implementation's onFieldChange always returns false.
        super(component, root, 0);
        this.confirmButton = confirmButton;
        this.currentPasswordText = currentPasswordText;
        this.passwordText = passwordText;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(PasswordViewModel viewModel);

}
