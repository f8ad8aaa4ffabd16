/*
 * Shows the last-step preferences screen, with notification, newsletter and e-receipt switches and
 * a finish button. onCreate seeds the newsletter switch from the cached user profile and
 * subscribes to the view model's messages, loading and data streams. onResume re-reads the
 * notification state each time the screen comes back to the front, such as after the system
 * settings opened by the notification switch. Finishing posts loading and a cleared message into
 * the view model's form state, then sends an account update built from the cached profile with the
 * two email flags. It passes the response to UpdatePreferencesCallback along with that state, and
 * a non-null profile on the data stream then closes the screen.
 */
package com.allara.foodbasics.feature.account.preferences;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.metro.foodbasics.R;

import callbacks.UpdatePreferencesCallback;
import app.App;
import app.livedata.FormLiveDataObserver;
import app.livedata.FormViewModel;
import app.livedata.StoreRepositoryFactory;
import app.network.ApiClientFactory;
import preference.PreferenceBaseActivity;
import preference.PreferenceRepository;
import preference.PreferenceViewModel;
import app.recycler.ApiRepository;
import drabezo.AppPreferences;
import app.ui.NotificationSettings;

public class PreferenceActivity extends PreferenceBaseActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Read from the launching intent's FROM_ON_BOARDING extra, and false when the extra is absent.
     */
    public boolean fromOnBoarding;
    public AlertDialog loadingDialog;
    public PreferenceViewModel viewModel;

    //region BindView
    @BindView(R.id.sub_header_text)
    TextView text;
    @BindView(R.id.notification)
    SwitchCompat notification;
    @BindView(R.id.newsletter)
    SwitchCompat newsletter;
    @BindView(R.id.e_receipt)
    SwitchCompat eReceipt;
    @BindView(R.id.error_text)
    TextView errorTextView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //endregion

    // Back navigation is disabled on this screen.
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preferences);

        setSupportActionBar(toolbar);

        fromOnBoarding = getIntent().getBooleanExtra("FROM_ON_BOARDING", false);
        // Hides the toolbar's first child view.
        View view = toolbar.getChildAt(0);
        view.setVisibility(View.GONE);

        text.setText(R.string.last_step_title);

        // With no cached profile, the newsletter switch keeps its layout default.
        @Nullable
        UserProfile userProfile = App.getUserProfile();
        if (userProfile != null) {
            newsletter.setChecked(userProfile.getNewsletter());
        }

        // Same factory pattern as the password screen, here injecting a PreferenceRepository built
        // on the shared API client.
        viewModel = new ViewModelProvider(this, new StoreRepositoryFactory(
                new PreferenceRepository(ApiClientFactory.getApi(this)))).get(PreferenceViewModel.class);

        Observer<Message> observer = new Observer<Message>() {
            @Override
            public void onChanged(@Nullable Message message) {
                // A null message or a message with a null description clears the error line.
                if (message != null && message.getDescription(PreferenceActivity.this) != null) {
                    errorTextView.setText(message.getDescription(PreferenceActivity.this));
                } else {
                    errorTextView.setText(null);
                }
            }
        };
        viewModel.messages.observe(this, observer);
        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                // Only true shows a dialog, while false or null dismisses the last one shown.
                if (isLoading != null && isLoading) {
                    loadingDialog = new ProgressDialogBuilder(PreferenceActivity.this).show();
                } else if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });
        viewModel.data.observe(this, new Observer<UserProfile>() {
            @Override
            public void onChanged(UserProfile profile) {
                // Any non-null profile closes the screen, and null is ignored.
                if (profile == null) {
                    return;
                }

                finish();
            }
        });
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Takes its value from the stored preference rather than from the user's toggle, so the
        // switch shows that stored value each time the screen resumes.
        notification.setChecked(AppPreferences.getInstance(getApplicationContext()).isServicesAvailable());
    }

    /**
     * Opens the system notification settings, and onResume then resets the switch from the stored
     * preference.
     */
    @OnClick(R.id.notification)
    public void onNotificationSwitchChanged() {
        AppPreferences appPreferences =
                AppPreferences.Companion.getInstance(getApplicationContext());
        notification.isChecked();

        NotificationSettings.open(appPreferences.context);
    }

    @OnClick(R.id.finish)
    public void onFinishClicked() {
        // Held as a FormViewModel to reach its repository host and its form state.
        FormViewModel model = viewModel;
        boolean newsletterChecked = newsletter.isChecked();
        boolean eReceiptChecked = eReceipt.isChecked();
        ApiRepository repository = model.host;
        FormLiveDataObserver state = FormLiveDataObserver.from(model);
        // Loading is set and the old message cleared before the request is sent, so the dialog
        // appears and the error line empties first.
        state.postLoading(Boolean.TRUE);
        state.postMessage(null);
        // The access token goes to updateAccount in Bearer form as the second argument.
        String token = "Bearer " + App.getAccessToken();
        UserProfile profile = App.getUserProfile();
        // Builds the update from the cached profile, then applies the two switch values through
        // updateEmailPreferences.
        UpdateAccountInfoDTO dto = ModelMapper.INSTANCE.toDTO(profile);
        dto.updateEmailPreferences(newsletterChecked, eReceiptChecked);
        // The request runs asynchronously through enqueue, and the callback receives both flags
        // and the form state.
        repository.getApi().updateAccount(dto, token)
                .enqueue(new UpdatePreferencesCallback(newsletterChecked, eReceiptChecked, state));
    }
}
