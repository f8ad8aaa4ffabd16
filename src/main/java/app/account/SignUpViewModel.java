/*
 * Sign-up form view model whose observer writes loading, error and result into the base
 * FormViewModel's LiveData, but sends every error message to errorMessages instead.
 */
package app.account;

import androidx.lifecycle.MutableLiveData;

import com.allara.foodbasics.model.Message;

import validation.InputChecker;

import viewmodel.FormLiveDataObserver;
import viewmodel.FormViewModel;

public final class SignUpViewModel extends FormViewModel<SignUpController, String> {
    public final MutableLiveData<Message> errorMessages = new MutableLiveData<>();

    public final class SignUpFormObserver extends FormLiveDataObserver {
        public SignUpFormObserver() {
            super(SignUpViewModel.this.loading, SignUpViewModel.this.error, SignUpViewModel.this.result);
        }

        @Override
        public final void onValueLoaded(Object value) {
            String str = (String) value;
            super.onValueLoaded(str);
            // After a value loads, a valid string triggers the base showError with null rather
            // than the override, so errorMessages is not touched.
            if (InputChecker.isValid(str)) {
                super.showError(null);
            }
        }

        @Override
        public final void showError(Message message) {
            SignUpViewModel.this.errorMessages.j(message);
        }
    }
}
