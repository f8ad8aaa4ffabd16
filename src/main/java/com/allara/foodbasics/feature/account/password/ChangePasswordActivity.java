/*
 * Runs the change-password screen. It builds a PasswordViewModel over an AccountRepository on the
 * API client and hands it to the data-bound layout. It then reacts to five LiveData streams of
 * that view model. Success on data and the button's enabled state go through
 * ChangePasswordObserver with indexes 0 and 1. A message shows the error line and closes the
 * progress dialog, and loading opens or closes that dialog. Each change of the rule input re-marks
 * the three password-rule labels, and these observers read the @BindView fields directly.
 */
package com.allara.foodbasics.feature.account.password;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.metro.foodbasics.R;

import app.App;
import app.password.AccountRepository;
import app.password.BaseActivity;
import app.password.PasswordViewModel;
import app.databinding.PasswordFragmentBinding;
import app.livedata.StoreRepositoryFactory;
import app.network.ApiClientFactory;

public class ChangePasswordActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public PasswordViewModel viewModel;
    /**
     * The most recently shown progress dialog, which the loading and messages observers dismiss.
     */
    public AlertDialog loadingDialog;

    //region BindView
    @BindView(R.id.button)
    Button button;
    /**
     * This label and the two below are marked selected while the current input passes their rule.
     */
    @BindView(R.id.eight_chars_new)
    TextView eightCharsNew;
    @BindView(R.id.one_letter_new)
    TextView oneLetterNew;
    @BindView(R.id.one_number_new)
    TextView oneNumberNew;
    /**
     * Hidden while a request is loading, and shown with the generic incorrect-password text when a
     * message arrives.
     */
    @BindView(R.id.error_text)
    TextView errorText;
    //endregion

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PasswordFragmentBinding DataBinder = DataBindingUtil.setContentView(this,
                R.layout.activity_change_password);

        // The factory injects an AccountRepository built on the shared API client, and
        // ViewModelProvider scoped to this activity returns the same instance after a
        // configuration change.
        viewModel = new ViewModelProvider(this, new StoreRepositoryFactory(
                new AccountRepository(ApiClientFactory.getApi(this)))).get(PasswordViewModel.class);
        DataBinder.setViewModel(viewModel);

        // Index 0 shows a success toast and closes the screen when data turns true.
        viewModel.data.observe(this, new ChangePasswordObserver(this, 0));
        viewModel.messages.observe(this, new Observer<Message>() {
            @Override
            public void onChanged(Message message) {
                // A non-null message means the change failed, so the error line is shown and any
                // open progress dialog is closed, while null hides the error line.
                if (message != null) {
                    errorText.setVisibility(View.VISIBLE);
                    TextView errorView = errorText;
                    AlertDialog dialog = loadingDialog;
                    if (errorView != null) {
                        // Always shows the generic "incorrect password" text, not the message itself
                        String error = errorView.getContext().getString(R.string.change_password_incorrect);
                        if (error != null) {
                            errorView.setText(error);
                            errorView.setVisibility(View.VISIBLE);
                        } else {
                            errorView.setVisibility(View.INVISIBLE);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                } else {
                    errorText.setVisibility(View.INVISIBLE);
                }
            }
        });

        viewModel.loading.observe(this, (Boolean aBoolean) -> {
            // A null value is treated the same as true, and starting a request also hides any
            // earlier error.
            if (aBoolean == null || aBoolean) {
                loadingDialog = new ProgressDialogBuilder(ChangePasswordActivity.this).show();
                errorText.setVisibility(View.INVISIBLE);
            } else if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        });

        // Each label's selected state mirrors one App check on the current input and is re-run on
        // every change.
        viewModel.ruleInput.observe(this, (String input) -> {
            eightCharsNew.setSelected(App.isEightCharsValid(input));
            oneNumberNew.setSelected(App.containsNumber(input));
            oneLetterNew.setSelected(App.containsLetter(input));
        });

        // Index 1 enables or disables the submit button and ignores null values.
        viewModel.buttonEnabled.observe(this, new ChangePasswordObserver(this, 1));
    }
}
