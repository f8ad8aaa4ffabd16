package app.password;

import androidx.lifecycle.MutableLiveData;

import com.allara.foodbasics.model.Message;

import app.App;
import app.livedata.FormViewModel;

/**
 * View model of the change-password screen: the current and new passwords typed, the new
 * password for the rule indicators, whether the button is enabled, and (in data) true once the
 * password is changed.
 */
public final class PasswordViewModel extends FormViewModel<AccountRepository, Boolean> {
    public final MutableLiveData<String> currentPassword = new MutableLiveData<>();
    public final MutableLiveData<String> newPassword = new MutableLiveData<>();
    public final MutableLiveData<String> ruleInput = new MutableLiveData<>();
    public final MutableLiveData<Boolean> buttonEnabled = new MutableLiveData<>(false);

    /**
     * The new password is checked against the rules on every edit; the button needs a current
     * password and a new one that meets all rules.
     */
    public void onInputChanged() {
        String input = newPassword.getValue();
        // Set on every edit, even when the button stays off, so the rule indicators follow each
        // keystroke.
        ruleInput.setValue(input);
        // All four checks must hold. The current password is only checked for being non-empty,
        // never against any rule.
        buttonEnabled.setValue(!App.isEmpty(currentPassword.getValue()) && App.isEightCharsValid(input)
                && App.containsLetter(input) && App.containsNumber(input));
    }

    /**
     * Result of one change request; created when the request is sent, so loading starts then.
     */
    public final class ChangeCallback {
        public ChangeCallback() {
            // Creating one per request is what turns loading on. Each request must end in
            // onSuccess or onError, which are the only places that turn it off.
            loading.setValue(true);
        }

        public void onSuccess() {
            loading.setValue(false);
            data.setValue(true);
        }

        public void onError(Message message) {
            loading.setValue(false);
            messages.setEvent(message);
        }
    }
}
