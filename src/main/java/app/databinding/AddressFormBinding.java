/*
 * Declares the views of an address form (a checkbox, a submit button, an e-mail input, two
 * address-line inputs and a postal-code input) together with a bindable ProfileViewModel.
 * Subclasses receive the views already looked up and must implement setViewModel to store the
 * model and schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.ui.EmailTitledText;
import com.allara.foodbasics.ui.PostalCodeTitledText;
import com.allara.foodbasics.ui.TitledInputText;

import app.profile.ProfileViewModel;

abstract public class AddressFormBinding extends ViewDataBinding {

    // views
    public final CheckBox checkbox;
    public final Button submitButton;
    public final EmailTitledText emailText;
    public final TitledInputText lineOneText;
    public final TitledInputText lineTwoText;
    public final PostalCodeTitledText postalCodeText;

    // binding
    @Bindable public ProfileViewModel viewModel;

    public AddressFormBinding(Object component, View root, CheckBox checkbox, Button submitButton, EmailTitledText emailText, TitledInputText lineOneText, TitledInputText lineTwoText, PostalCodeTitledText postalCodeText) {
        // The count of 1 reserves one observed local field, so a subclass can register one
        // observable object for change notifications.
        super(component, root, 1);
        this.checkbox = checkbox;
        this.submitButton = submitButton;
        this.emailText = emailText;
        this.lineOneText = lineOneText;
        this.lineTwoText = lineTwoText;
        this.postalCodeText = postalCodeText;
    }

    /**
     * Implementations assign viewModel and schedule a rebind so the form picks up the new model.
     */
    public abstract void setViewModel(ProfileViewModel viewModel);

}
