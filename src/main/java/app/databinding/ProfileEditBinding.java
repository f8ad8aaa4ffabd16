/*
 * Abstract data-binding base for the profile edit layout. It holds the widgets that bind to the
 * profile, namely the icon, two switches, four text inputs and the action button, plus the
 * bindable ProfileViewModel. ProfileEditBindingImpl fills these fields from the mapped view array
 * and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.profile.ProfileViewModel;

import com.allara.foodbasics.ui.EmailTitledText;
import com.allara.foodbasics.ui.PostalCodeTitledText;
import com.allara.foodbasics.ui.TitledInputText;

public abstract class ProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final SwitchCompat eReceiptSwitch;
    @NonNull
    public final EmailTitledText emailInput;
    @NonNull
    public final TitledInputText nameInput;
    @NonNull
    public final TitledInputText surnameInput;
    @NonNull
    public final SwitchCompat newsletterSwitch;
    @NonNull
    public final PostalCodeTitledText postalCodeInput;
    @NonNull
    public final Button actionButton;
    @Bindable
    public ProfileViewModel viewModel;

    public ProfileEditBinding(Object _bindingComponent, View _root, ImageView iconView,
                              SwitchCompat eReceiptSwitch, EmailTitledText emailInput, TitledInputText nameInput, TitledInputText surnameInput,
                              SwitchCompat newsletterSwitch, PostalCodeTitledText postalCodeInput, Button actionButton) {
        // One local field is observed: the implementation registers the view model's UserProfile
        // in that slot, so profile property changes reach onFieldChange with local id 0.
        super(_bindingComponent, _root, 1);
        this.iconView = iconView;
        this.eReceiptSwitch = eReceiptSwitch;
        this.emailInput = emailInput;
        this.nameInput = nameInput;
        this.surnameInput = surnameInput;
        this.newsletterSwitch = newsletterSwitch;
        this.postalCodeInput = postalCodeInput;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
