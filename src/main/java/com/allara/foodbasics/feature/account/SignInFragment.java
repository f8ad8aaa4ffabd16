package com.allara.foodbasics.feature.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.allara.foodbasics.app.AppPreferences;
import com.allara.foodbasics.dao.UserProfileDao;
import com.allara.foodbasics.feature.base.BaseSignFragment;
import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.enums.ErrorType;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.allara.foodbasics.utils.ErrorDisplay;
import com.allara.foodbasics.utils.Validator;
import com.allara.foodbasics.utils.AnalyticsTracker;
import com.allara.foodbasics.service.api.ApiClient;
import com.allara.foodbasics.service.data.DaoProvider;
import com.allara.foodbasics.service.notification.NotificationHelper;
import com.metro.foodbasics.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in screen: checks email and password locally, exchanges them for a token, then fetches and
 * stores the profile before closing every activity in the task.
 */
public class SignInFragment extends BaseSignFragment implements TextWatcher,
    View.OnFocusChangeListener, Callback<Token> {

  @BindView
  EditText emailEdit;
  @BindView
  ImageView emailImage;
  @BindView
  EditText passwordEdit;
  @BindView
  ImageView passwordImage;
  @BindView
  TextView errorText;
  @BindView
  View facebook;
  private AlertDialog progressDialog;
  private String email;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_sign_in, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // One watcher serves both fields, so afterTextChanged tells them apart by which field has
    // focus.
    emailEdit.addTextChangedListener(this);
    passwordEdit.addTextChangedListener(this);
    // The Facebook button follows the stored config flag; while disabled it does not react to
    // clicks.
    facebook.setEnabled(AppPreferences.getInstance(getContext())
        .getConfig().isFacebookActive());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Edits made to a field without focus change no icon, because only the focused field is
    // checked.
    if (emailEdit.isFocused()) {
      emailImage.setImageResource(Validator.isValidEmail(s.toString()) ? R.drawable.vc_valid : R.drawable.vc_invalid);
    } else if (passwordEdit.isFocused()) {
      // A password that is still too short shows "pending" while typing; it shows "invalid" only
      // once focus leaves.
      passwordImage.setImageResource(Validator.isValidPassword(s.toString()) ? R.drawable
          .vc_valid : R.drawable.vc_pending);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    switch (v.getId()) {
      // Only the password field has this listener, so other ids fall through without effect.
      case R.id.password:
        if (hasFocus) {
          passwordImage.setImageResource(Validator.isValidPassword(passwordEdit.getText()
              .toString()) ? R.drawable.vc_valid : R.drawable.vc_pending);
        } else {
          passwordImage.setImageResource(Validator.isValidPassword(passwordEdit.getText()
              .toString()) ? R.drawable.vc_valid : R.drawable.vc_invalid);
        }
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Focus handling is attached only while the fragment is resumed and removed again in onPause.
    passwordEdit.setOnFocusChangeListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    passwordEdit.setOnFocusChangeListener(null);
  }

  @OnClick
  public void signIn() {
    // The email is kept in a field because the profile callback needs it later to save
    // credentials.
    email = emailEdit.getText().toString().trim();
    // The password is trimmed here, so leading or trailing spaces are never sent.
    String password = passwordEdit.getText().toString().trim();
    if (Validator.isValidEmail(email) && Validator.isValidPassword(password)) {
      AnalyticsTracker.trackEvent(this, getString(R.string.EVENT_click), getString(R.string.ACTION_connect), getString
          (R.string.SCREEN_SignInActivity));
      // The dialog is shown before the request and must be dismissed on every success and failure
      // path.
      progressDialog = new ProgressDialogBuilder(getContext()).show();
      errorText.setVisibility(View.INVISIBLE);
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("username", email);
        jsonObject.put("password", password);
      } catch (Exception e) {
        // If building the JSON fails, the method returns with the progress dialog still showing.
        return;
      }
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
      ApiClient.getApi(getContext()).signIn(body).enqueue(this);
    } else {
      ErrorDisplay.showError(errorText, R.string.sign_in_fail, null);
    }
  }

  @Override
  public void onResponse(Call<Token> call, final Response<Token> response) {
    // A 2xx reply with no body or no token takes the error path below.
    if (response.isSuccessful() && response.body() != null && response.body
        ().getToken() != null) {
      final String token = response.body().getToken();
      // The profile request uses the new token as a bearer header; credentials are saved only
      // after it succeeds.
      ApiClient.getApi(getContext()).getUserInfo("Bearer " + token).enqueue(new Callback<UserProfile>() {
        @Override
        public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
          if (response.isSuccessful() && response.body() != null) {
            UserProfileDao dao = DaoProvider.getUserProfileDao();
            // The profile is saved inside a DAO transaction opened here and closed right after.
            dao.beginTransaction();
            dao.saveUserProfile(response.body());
            dao.endTransaction();
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            // The fragment may have been detached while the requests ran; in that case nothing is
            // saved and nothing is finished.
            if (getActivity() != null && getContext() != null) {
              AppPreferences.getInstance(getContext()).saveCredentials(email, token);
              NotificationHelper.register(getContext());
              // finishAffinity closes the sign-in activity and every activity under it in the same
              // task.
              getActivity().finishAffinity();
            }
          } else {
            // This calls the profile callback's own onFailure, not the fragment's token one.
            onFailure(call, new Exception(response.errorBody().toString()));
          }
        }

        @Override
        public void onFailure(Call<UserProfile> call, Throwable t) {
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          Log.e("Sign In", "Acme Market API Fail", t);
          ErrorDisplay.showError(errorText, R.string.sign_in_error, progressDialog);
        }
      });
    } else {
      // Only FORBIDDEN is shown as bad credentials; every other error code shows the generic
      // error.
      if (response.code() == ErrorType.FORBIDDEN.getId()) {
        if (progressDialog != null) {
          progressDialog.dismiss();
        }
        Log.e("Sign In", "Acme Market API Fail", new Exception(response.errorBody().toString()));
        ErrorDisplay.showError(errorText, R.string.sign_in_fail, progressDialog);
      } else {
        onFailure(call, new Exception(response.errorBody().toString()));
      }
    }
  }

  /**
   * Handles network failures of the token call and is also reused for non-forbidden error
   * responses.
   */
  @Override
  public void onFailure(Call<Token> call, Throwable t) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    Log.e("Sign In", "Acme Market API Fail", t);
    ErrorDisplay.showError(errorText, R.string.sign_in_error, progressDialog);
  }

  @OnClick
  public void signInFacebook() {
      AnalyticsTracker.trackEvent(this, getString(R.string.EVENT_click), getString(R.string.ACTION_connect_facebook), getString
              (R.string.SCREEN_SignInActivity));
      signInWithFacebook();
  }

  @OnClick
  public void forgetPassword() {
    ForgetPasswordActivity.start(getContext());
  }

  @OnClick
  public void signUp() {
    SignUpActivity.start(getContext());
  }

}
