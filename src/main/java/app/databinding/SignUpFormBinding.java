/*
 * Declares the abstract data binding for a sign-up form. It keeps the email, name, surname,
 * password and postal-code fields and the submit button, and exposes two bindable variables, an
 * agreement flag and the sign-up data, whose setters a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.SignUpInfo;
import com.allara.foodbasics.ui.EmailTitledText;
import com.allara.foodbasics.ui.PasswordTitledText;
import com.allara.foodbasics.ui.PostalCodeTitledText;
import com.allara.foodbasics.ui.TitledInputText;

public abstract class SignUpFormBinding extends ViewDataBinding {
    public final EmailTitledText emailField;
    public final TitledInputText nameField;
    public final PasswordTitledText passwordField;
    public final PostalCodeTitledText postalCodeField;
    public final Button submitButton;
    public final TitledInputText surnameField;
    @Bindable
    public boolean mAgreed;
    @Bindable
    public SignUpInfo mSignUpInfo;

    /**
     * Arguments map in order to email, name, surname, password, postal code and the submit button;
     * of the two titled input texts, the first is name and the second surname.
     */
    public SignUpFormBinding(Object obj, View view, EmailTitledText emailTitledText, TitledInputText titledInputText, TitledInputText titledInputText2, PasswordTitledText passwordTitledText, PostalCodeTitledText postalCodeTitledText, Button button) {
        super(obj, view, 0);
        this.emailField = emailTitledText;
        this.nameField = titledInputText;
        this.surnameField = titledInputText2;
        this.passwordField = passwordTitledText;
        this.postalCodeField = postalCodeTitledText;
        this.submitButton = button;
    }

    public abstract void setAgreed(boolean z);

    public abstract void setSignUpInfo(SignUpInfo signUpInfo);
}
