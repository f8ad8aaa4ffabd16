/*
 * Form view model for sign-in whose constructor starts with loading set to false.
 */
package signin;

import app.livedata.FormViewModel;

public final class SignInPresenter extends FormViewModel<SignInState, String> {

    public SignInPresenter() {
        loading.setValue(false);
    }
}
