/*
 * Holds the email, password and confirm-password inputs of a sign-up layout plus a bindable
 * SignUpInfo model, which concrete subclasses set through setSignUpInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allara.foodbasics.model.SignUpInfo;

public abstract class SignUpBinding extends ViewDataBinding {
    public final EditText confirmPasswordInput;
    public final EditText emailInput;
    public final EditText passwordInput;
    @Bindable
    public SignUpInfo signUpInfo;

    /**
     * Argument order fixes the mapping: the first EditText becomes emailInput, the second
     * passwordInput and the third confirmPasswordInput.
     */
    public SignUpBinding(Object obj, View view, EditText editText, EditText editText2, EditText editText3) {
        super(obj, view, (int) 0);
        this.emailInput = editText;
        this.passwordInput = editText2;
        this.confirmPasswordInput = editText3;
    }

    public abstract void setSignUpInfo(SignUpInfo signUpInfo);
}
