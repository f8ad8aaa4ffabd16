/*
 * Signs a user in from an email and password form. Text and focus listeners keep a valid, pending
 * or invalid icon beside each field, and the sign-in button checks both fields before posting them
 * to the login endpoint, with the fragment itself receiving the result as the Callback<Token>. A
 * returned token is sent as a bearer header to fetch account info, and only when that second call
 * succeeds is the mapped profile saved with the token and the activity stack closed. Every failure
 * path dismisses the progress dialog and shows a message in errorText.
 */
package com.allara.foodbasics.feature.account;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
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

import com.allara.foodbasics.feature.account.create.CreateAccountActivity;
import com.allara.foodbasics.feature.base.BaseSignFragment;
import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.SignInDTO;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.allara.foodbasics.model.enums.ErrorType;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.allara.foodbasics.utils.ErrorDisplay;
import com.allara.foodbasics.utils.Validator;
import com.metro.foodbasics.R;

import app.App;
import app.base.BaseActivity;
import app.network.ApiClientFactory;
import app.ui.AnalyticsHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignInFragment extends BaseSignFragment implements TextWatcher,
    View.OnFocusChangeListener, Callback<Token> {

  @BindView(R.id.email)
  EditText emailEdit;
  @BindView(R.id.email_image)
  ImageView emailImage;
  @BindView(R.id.password)
  EditText passwordEdit;
  @BindView(R.id.password_image)
  ImageView passwordImage;
  @BindView(R.id.error_text)
  public TextView errorText;
  @BindView(R.id.sign_in_facebook)
  View facebook;
  /**
   * Created by signIn and dismissed by whichever callback ends the attempt, so it is shared state
   * between the click and both network callbacks.
   */
  private AlertDialog progressDialog;
  /**
   * Holds the trimmed email from the most recent sign-in attempt.
   */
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
    // Both fields share this fragment as their watcher, so afterTextChanged tells them apart by
    // which one has focus, not by the Editable it receives.
    emailEdit.addTextChangedListener(this);
    passwordEdit.addTextChangedListener(this);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // While typing, the email icon shows invalid at once, but a not-yet-valid password only shows
    // pending, so a half-typed password is not flagged until focus leaves it.
    if (emailEdit.isFocused()) {
      emailImage.setImageResource(Validator.isValidEmail(s.toString()) ? R.drawable.vc_valid : R.drawable.vc_invalid);
    } else if (passwordEdit.isFocused()) {
      passwordImage.setImageResource(Validator.isValidPassword(s.toString()) ? R.drawable
          .vc_valid : R.drawable.vc_pending);
    }
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Only passwordEdit gets this listener, so only its id is handled: gaining focus shows pending
    // for a value that is not yet valid, and losing focus shows invalid.
    switch (v.getId()) {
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
    // Attached here and removed in onPause, so focus changes only update the icon while the
    // fragment is resumed.
    passwordEdit.setOnFocusChangeListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    passwordEdit.setOnFocusChangeListener(null);
  }

  @OnClick(R.id.button_sign_in)
  public void signIn() {
    // Both values are trimmed before validation and before being sent, so surrounding spaces never
    // reach the request.
    email = emailEdit.getText().toString().trim();
    String password = passwordEdit.getText().toString().trim();
    // Analytics, the dialog and the request happen only when both values pass; otherwise no call
    // is made and the credential-failure text is shown.
    if (Validator.isValidEmail(email) && Validator.isValidPassword(password)) {
      AnalyticsHelper.logActivityEvent(getContext(), getString(R.string.EVENT_click), getString(R.string.ACTION_connect), getString
          (R.string.SCREEN_SignInActivity));
      progressDialog = new ProgressDialogBuilder(getContext()).show();
      // Hides any earlier error while the new attempt runs; INVISIBLE keeps its space so the form
      // does not shift.
      errorText.setVisibility(View.INVISIBLE);
      SignInDTO body = new SignInDTO();
      body.username = email;
      body.password = password;
      ApiClientFactory.getApi(getContext()).login(body).enqueue(this);
    } else {
      ErrorDisplay.showError(errorText, R.string.sign_in_fail, null);
    }
  }

  @Override
  public void onResponse(Call<Token> call, final Response<Token> response) {
    // Success needs an HTTP success code, a body and a non-null token; anything else falls to the
    // else branch.
    if (response.isSuccessful() && response.body() != null && response.body
        ().getToken() != null) {
      final String token = response.body().getToken();
      // The profile request uses the new token as a bearer header; the profile, holding the
      // token, is saved only after it succeeds.
      ApiClientFactory.getApi(getContext()).getAccountInfo("Bearer " + token).enqueue(new Callback<UpdateAccountInfoDTO>() {
        @Override
        public void onResponse(Call<UpdateAccountInfoDTO> call, Response<UpdateAccountInfoDTO> response) {
          if (response.isSuccessful() && response.body() != null) {
            UserProfile profile = ModelMapper.INSTANCE.toModel(response.body());
            profile.setToken(token);
            App.saveUserProfile(profile);
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            if (getActivity() != null && getContext() != null) {
              // Registers the signed-in user for push messages.
              ((BaseActivity) getActivity()).calsaToManager.subscribeIdentity();
              getActivity().finishAffinity();
            }
          } else {
            // An unsuccessful account-info response goes through the inner onFailure, so it
            // dismisses the dialog and shows the generic error just like a network failure, and no
            // profile is saved.
            onFailure(call, new Exception(response.errorBody().toString()));
          }
        }

        @Override
        public void onFailure(Call<UpdateAccountInfoDTO> call, Throwable t) {
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          Log.e("Sign In", "Acme Market API Fail", t);
          ErrorDisplay.showError(errorText, R.string.sign_in_error, progressDialog);
        }
      });
    } else {
      // A response whose code equals ErrorType.FORBIDDEN's id gets the sign_in_fail text; every
      // other unsuccessful code goes to onFailure and the generic sign_in_error text.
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
   * Handles network failure of the login call as well as the non-forbidden error responses
   * forwarded from onResponse.
   */
  @Override
  public void onFailure(Call<Token> call, Throwable t) {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
    Log.e("Sign In", "Acme Market API Fail", t);
    ErrorDisplay.showError(errorText, R.string.sign_in_error, progressDialog);
  }

  @OnClick(R.id.sign_in_facebook)
  public void signInFacebook() {
      // Logs the click before handing off to the base class's signInWithFacebook.
      AnalyticsHelper.logActivityEvent(getContext(), getString(R.string.EVENT_click), getString(R.string.ACTION_connect_facebook), getString
              (R.string.SCREEN_SignInActivity));
      signInWithFacebook();
  }

  @OnClick(R.id.forget_password)
  public void forgetPassword() {
    ForgetPasswordActivity.start(getContext());
  }

  @OnClick(R.id.button_sign_up)
  public void signUp() {
    CreateAccountActivity.start(getContext());
  }

}
