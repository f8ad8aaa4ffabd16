/*
 * Profile screen that shows the current account, lets the user edit its fields, and leads to
 * password change, account deletion and sign-out. onCreate builds a ProfileViewModel, registers
 * observers on its profile, messages, data and loading streams, then enqueues an account-info
 * request whose callback is built over the loading and data streams. Back navigation compares the
 * edited profile with App's current one and asks before leaving with unsaved edits. A positive
 * answer saves through the view model, and onSaveCompleted reloads and rebinds the form when the
 * save succeeds.
 */
package com.allara.foodbasics.feature.account.profile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import app.databinding.ProfileEditBinding;

import app.recycler.ApiRepository;
import base.BaseActivity;
import base.SignOutListener;
import callbacks.IndexedHandler;
import callbacks.ProfileCallback;
import com.allara.foodbasics.feature.account.complete.Dispatcher;
import com.allara.foodbasics.feature.account.delete.DeleteAccountActivity;
import com.allara.foodbasics.feature.account.password.ChangePasswordActivity;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.ui.ClippedIndicator;
import com.allara.foodbasics.ui.PasswordTitledText;
import com.allara.foodbasics.ui.TitledInputText;
import com.metro.foodbasics.R;
import config.AppConfigProvider;
import app.ui.TimeUtils;
import app.network.ApiClientFactory;
import observers.ProfileStateObserver;
import drabezo.AppPreferences;
import app.profile.ProfileViewModel;
import app.profile.StoreApiService;
import app.App;
import validation.InputChecker;
import app.livedata.FormLiveDataObserver;
import app.livedata.StoreRepositoryFactory;

import java.util.Objects;

public class ProfileActivity extends BaseActivity {
    public static final int UNSET = 0;

    @BindView(R.id.error_text)
    TextView errorView;

    public ProfileEditBinding binding;

    @BindView(R.id.password)
    PasswordTitledText passwordText;
    /**
     * Order is first name, last name, postal code; onSaveCompleted walks this array to reset each
     * input.
     */
    @BindViews({R.id.first_name, R.id.last_name, R.id.postal_code})
    TitledInputText[] userInformation;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public ProfileViewModel viewModel;
    public AlertDialog dialog;
    /**
     * One listener serves both buttons of the unsaved-changes dialog.
     */
    public final DialogClickListener dialogClickListener = new DialogClickListener();

    /**
     * Positive saves and keeps the screen open; negative finishes the activity and discards the
     * edits; any other button is ignored.
     */
    private final class DialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public final void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    viewModel.saveProfile();
                    return;
                case DialogInterface.BUTTON_NEGATIVE:
                    finish();
                    return;
            }
        }
    }

    // When the flag is true: reloads and rebinds the profile, then resets the icon and secondary view of each input.
    public static void onSaveCompleted(ProfileActivity activity, Boolean success) {
        // A null flag counts as failure, so nothing on screen changes.
        if (success != null && success) {
            activity.viewModel.loadProfile();
            activity.binding.setViewModel(activity.viewModel);
            activity.binding.executePendingBindings();
            for (TitledInputText text : activity.userInformation) {
                ImageView statusIcon = text.verificationIcon;
                statusIcon.setVisibility(View.GONE);
                text.updateHint();
                // crayonIcon reappears only for inputs whose showCrayon is set.
                text.crayonIcon.setVisibility(text.showCrayon ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public final void onInitialize() {

    }

    @OnClick(R.id.delete_button)
    public void deleteAccount() {
        startActivity(new Intent(this, DeleteAccountActivity.class));
    }

    @Override
    public final void onBackPressed() {
        // Stays false when the view model or either profile is missing, so back falls through to
        // normal navigation.
        boolean hasChanges = false;
        if (viewModel != null) {
            final UserProfile current = App.getCurrentProfile();
            final UserProfile change = viewModel.getProfile();
            if (change != null && current != null) {
                // Any one of the five fields differing triggers the prompt; Objects.equals treats
                // two nulls as equal, so both postal codes being null counts as unchanged.
                hasChanges = !Objects.equals(current.getName(), change.getName()) ||
                        !Objects.equals(current.getSurname(), change.getSurname()) ||
                        !Objects.equals(current.getPostalCode(), change.getPostalCode()) ||
                        !Objects.equals(current.getNewsletter(), change.getNewsletter()) || !Objects.equals(current.getEReceipt(), change.getEReceipt());
            }
        }
        if (hasChanges) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.account_save_changes_prompt))
                    .setPositiveButton(getString(R.string.yes), dialogClickListener)
                    .setNegativeButton(getString(R.string.no), dialogClickListener);
            // The activity stays open until the user answers; DialogClickListener then saves or
            // finishes.
            builder.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and sets it as content view; the binding is given the
        // view model further down.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        setupToolbar(toolbar);
        passwordText.setText("12345678");
        final UserProfile profile = App.getCurrentProfile();
        // Hidden only when all four hold: a profile exists, its token and getFacebookUserId value
        // pass InputChecker, and it is complete; a complete profile whose getFacebookUserId fails
        // the check keeps the field visible.
        passwordText.setVisibility(profile != null && InputChecker.isValid(profile.getToken()) && profile.isProfileComplete()
                && InputChecker.isValid(profile.getFacebookUserId()) ? View.GONE : View.VISIBLE);

        StoreRepositoryFactory factory = new StoreRepositoryFactory<>(new StoreApiService(ApiClientFactory.getApi(this)));
        // ViewModelProvider hands back the same instance across configuration changes, created
        // through the factory over the store API service.
        viewModel = new ViewModelProvider(this, factory).get(ProfileViewModel.class);
        // Observers are tied to this activity's lifecycle; profile gets two of them, a Dispatcher
        // and a ProfileObserver that rebinds the form.
        viewModel.profile.observe(this, new Dispatcher(2, this));
        viewModel.messages.observe(this, new ProfileObserver(this, 0));
        viewModel.data.observe(this, new IndexedHandler(5, this));
        viewModel.loading.observe(this, new ProfileStateObserver(5, this));
        viewModel.profile.observe(this, new ProfileObserver(this, 1));
        viewModel.loadProfile();
        // select the profile's store when it is one of the known stores
        if (viewModel.getProfile() != null && viewModel.getProfile().getStoreId() > 0 && TimeUtils.containsStoreId(AppConfigProvider.getStores(), viewModel.getProfile().getStoreId())) {
            // The AppPreferences singleton is created lazily here on first use.
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences(this);
            }
            AppPreferences preferences = AppPreferences.instance;
            Objects.requireNonNull(preferences);
            preferences.setStoreId(viewModel.getProfile().getStoreId());
        }
        viewModel.loadProfile();
        binding.setViewModel(viewModel);
        // host is cast back to StoreApiService, the type handed to the factory; any other host
        // type would throw ClassCastException.
        final ApiRepository repository = (StoreApiService) viewModel.host;
        final String token = App.getAccessToken();
        final UserProfile loadedProfile = viewModel.profile.getValue();
        final FormLiveDataObserver callback = new FormLiveDataObserver<>(viewModel.loading, null, viewModel.data);
        // Email-protected profiles use the variant without newsletter; the return stops the second
        // request from also being sent. Both prefix the access token with Bearer.
        if (loadedProfile != null && loadedProfile.getEmailProtected()) {
            repository.getApi().getAccountInfoWithoutNewsletter("Bearer " + token).enqueue(new ProfileCallback(token, callback));
            return;
        }
        repository.getApi().getAccountInfo("Bearer " + token).enqueue(new ProfileCallback(token, callback));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.coupon, menu);
        ((ClippedIndicator) menu.findItem(R.id.coupon).getActionView())
                .setCount(viewModel.getProfile() != null ? viewModel.getProfile().getClippedCount() : 0);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow takes the same path as the back key, so the unsaved-changes
            // prompt covers it too.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.password)
    public void onPasswordClicked() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    @OnClick(R.id.logout_button)
    public void signOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Only the positive button signs out, through SignOutListener; cancel has no listener and
        // just dismisses.
        builder.setMessage(R.string.sign_out_message)
                .setPositiveButton(R.string.sign_out, new SignOutListener(0, this))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
