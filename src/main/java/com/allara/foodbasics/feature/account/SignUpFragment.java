/*
 * Creates an account from a form whose layout binding is given a SignUpInfo model; validity icons,
 * the button's enabled state and the request body are all read from that model. Text, focus and
 * switch listeners refresh the icons and re-run updateSignUpButton. Submitting maps the model to a
 * DTO and posts it. A returned token is then sent as a bearer header to fetch account info, and
 * the profile is saved with the token even if that fetch is unsuccessful, falling back to the
 * entered email. A bad-request response shows an account-exists message, and other failures show a
 * generic one.
 */
package com.allara.foodbasics.feature.account;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.model.Config;
import com.allara.foodbasics.model.SignUpInfo;
import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.dto.SignUpInfoDTO;
import com.allara.foodbasics.model.dto.UpdateAccountInfoDTO;
import com.allara.foodbasics.model.enums.ErrorType;
import com.allara.foodbasics.model.mapper.ModelMapper;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.allara.foodbasics.utils.ErrorDisplay;
import com.metro.foodbasics.R;

import app.App;
import app.base.BaseActivity;
import app.base.ui.BaseFragment;
import app.databinding.SignUpBinding;
import app.network.ApiClientFactory;
import app.ui.ToastHelper;
import config.AppConfigProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpFragment extends BaseFragment implements TextWatcher, View.OnFocusChangeListener,
    CompoundButton.OnCheckedChangeListener {

  @BindView(R.id.button)
  Button signUpButton;
  @BindView(R.id.newsletter_switch)
  SwitchCompat newsletterSwitch;
  @BindView(R.id.agreement_text)
  TextView agreementText;
  @BindView(R.id.agreement_switch)
  SwitchCompat agreementSwitch;
  @BindView(R.id.email)
  EditText emailEdit;
  @BindView(R.id.password)
  EditText passwordEdit;
  @BindView(R.id.confirm)
  EditText confirmEdit;
  @BindView(R.id.email_image)
  ImageView emailImage;
  @BindView(R.id.password_image)
  ImageView passwordImage;
  @BindView(R.id.confirm_image)
  ImageView confirmImage;
  @BindView(R.id.error_text)
  TextView errorText;
  private AlertDialog progressDialog;
  /**
   * Created in onCreateView and handed to the binding. It is the one source for validation, the
   * enable rule and the request body.
   */
  private SignUpInfo signUpInfo;


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    SignUpBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false);
    // A fresh model each time the view is created, so values from an earlier view are not carried
    // over.
    signUpInfo = new SignUpInfo();
    binding.setSignUpInfo(signUpInfo);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupAgreementText();
    setupAgreementClick();
    emailEdit.addTextChangedListener(this);
    passwordEdit.addTextChangedListener(this);
    confirmEdit.addTextChangedListener(this);
    newsletterSwitch.setOnCheckedChangeListener(this);
    agreementSwitch.setOnCheckedChangeListener(this);
  }


  /**
   * signUp does not re-check validity itself; it relies on the button being enabled only when
   * updateSignUpButton allows it.
   */
  @OnClick(R.id.button)
  public void signUp() {
    progressDialog = new ProgressDialogBuilder(getContext()).show();
    // Hides any earlier error while the request runs, keeping its layout space.
    errorText.setVisibility(View.INVISIBLE);
    SignUpInfoDTO body = ModelMapper.INSTANCE.toDTO(signUpInfo);
    // The request is sent only when the mapper returns a body.
    if (body != null) {
      ApiClientFactory.getApi(getContext()).signUp(body).enqueue(new Callback<Token>() {
        @Override
        public void onResponse(Call<Token> call, final Response<Token> response) {
          if (response.isSuccessful() && response.body() != null && response
              .body().getToken() != null) {
            final String token = response.body().getToken();
            ApiClientFactory.getApi(getContext()).getAccountInfo("Bearer " + token).enqueue(new Callback<UpdateAccountInfoDTO>() {
              @Override
              public void onResponse(Call<UpdateAccountInfoDTO> call, Response<UpdateAccountInfoDTO> response) {
                UserProfile profile;
                // Unlike sign-in, an unsuccessful account-info response does not fail the flow:
                // the token is still saved, inside a profile holding only the email from
                // signUpInfo.
                if (response.isSuccessful() && response.body() != null) {
                    profile = ModelMapper.INSTANCE.toModel(response.body());
                } else {
                    profile = new UserProfile();
                    profile.setEmail(signUpInfo.getEmail());
                }
                profile.setToken(token);
                App.saveUserProfile(profile);
                  if (progressDialog != null) {
                      progressDialog.dismiss();
                  }
                  if (getActivity()!= null && getContext() != null) {
                      // Registers the signed-in user for push messages.
                      ((BaseActivity) getActivity()).calsaToManager.subscribeIdentity();
                      // The toast is shown before finishAffinity closes this activity and those
                      // below it with the same affinity, with PAUSE_TIME_ACCOUNT_CREATION passed
                      // to the toast helper.
                      ToastHelper.showSuccessToastWithText(getActivity(), R.string.sign_up_success_title, 0, Config.PAUSE_TIME_ACCOUNT_CREATION);
                      getActivity().finishAffinity();
                  }
              }

              // Reached only on network failure of the account-info call, since unsuccessful
              // responses are handled in onResponse.
              @Override
              public void onFailure(Call<UpdateAccountInfoDTO> call, Throwable t) {
                if (progressDialog != null) {
                  progressDialog.dismiss();
                }
                Log.e("Sign Up", "Acme Market API Fail", t);
                ErrorDisplay.showError(errorText, R.string.sign_up_fail, progressDialog);
              }
            });
          } else if (response.code() == ErrorType.BAD_REQUEST.getId()) {
            if (progressDialog != null) {
              progressDialog.dismiss();
            }
            Log.e("Sign Up", "Acme Market API Fail", new Exception(response.errorBody().toString()));
            ErrorDisplay.showError(errorText, R.string.sign_up_exist, progressDialog);
          } else {
            onFailure(call, new Exception(response.errorBody().toString()));
          }
        }

        @Override
        public void onFailure(Call<Token> call, Throwable t) {
          if (progressDialog != null) {
            progressDialog.dismiss();
          }
          Log.e("Sign Up", "Acme Market API Fail", t);
          ErrorDisplay.showError(errorText, R.string.sign_up_fail, progressDialog);
        }
      });
    }
  }

  /**
   * Enabled only when both checks hold. For example, a ready form with the agreement switch off
   * stays disabled, and a switched-on agreement with isReady false also stays disabled.
   */
  private void updateSignUpButton() {
    signUpButton.setEnabled(agreementSwitch.isChecked() && signUpInfo.isReady());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // The focused field decides which icon updates, since all three fields share this watcher.
    if (emailEdit.isFocused()) {
      emailImage.setImageResource(signUpInfo.validateEmail() ? R.drawable.vc_valid : R.drawable.vc_invalid);
    } else if (passwordEdit.isFocused()) {
      passwordImage.setImageResource(signUpInfo.validatePassword() ? R.drawable.vc_valid : R
          .drawable.vc_pending);
      // While the password is edited, the confirmation icon is refreshed only if it already shows
      // a drawable. A confirmation the user has not reached stays blank, but one that matched
      // turns invalid once the password changes.
      if (confirmImage.getDrawable() != null) {
        confirmImage.setImageResource(signUpInfo.validateConfirmPassword() ? R.drawable.vc_valid :
            R.drawable.vc_invalid);
      }
    } else if (confirmEdit.isFocused()) {
      confirmImage.setImageResource(signUpInfo.validateConfirmPassword() ? R.drawable.vc_valid :
          R.drawable.vc_pending);
    }
    // Runs after every edit of any of the three fields, so the button follows the form as the user
    // types.
    updateSignUpButton();
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Gaining focus shows pending for a value that is not yet valid, and losing focus shows
    // invalid. Leaving the password field also rechecks the confirmation, because it depends on
    // the password.
    if (hasFocus) {
      switch (v.getId()) {
        case R.id.password:
          passwordImage.setImageResource(signUpInfo.validatePassword() ? R.drawable.vc_valid : R
              .drawable.vc_pending);
          break;
        case R.id.confirm:
          confirmImage.setImageResource(signUpInfo.validateConfirmPassword() ? R.drawable.vc_valid
              : R.drawable.vc_pending);
          break;
      }
    } else {
      switch (v.getId()) {
        case R.id.password:
          passwordImage.setImageResource(signUpInfo.validatePassword() ? R.drawable.vc_valid : R
              .drawable.vc_invalid);
          confirmImage.setImageResource(signUpInfo.validateConfirmPassword() ? R.drawable.vc_valid
              : R.drawable.vc_invalid);
          break;
        case R.id.confirm:
          confirmImage.setImageResource(signUpInfo.validateConfirmPassword() ? R.drawable.vc_valid
              : R.drawable.vc_invalid);
          break;
      }
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // The checked state is copied into the model before the enable rule runs, so isReady sees the
    // new value.
    switch (buttonView.getId()) {
      case R.id.newsletter_switch:
        signUpInfo.setNewsletter(isChecked);
        break;
      case R.id.agreement_switch:
        signUpInfo.setAgreement(isChecked);
        break;
    }
    updateSignUpButton();
  }

  @Override
  public void onResume() {
    super.onResume();
    passwordEdit.setOnFocusChangeListener(this);
    confirmEdit.setOnFocusChangeListener(this);
    // Re-evaluated on resume so the button matches the form's current state.
    updateSignUpButton();
  }

  @Override
  public void onPause() {
    super.onPause();
    passwordEdit.setOnFocusChangeListener(null);
    confirmEdit.setOnFocusChangeListener(null);
  }

  /**
   * Parses the agreement string as HTML and replaces each URLSpan with a ClickableSpan over the
   * same range and flags. Every link then opens the legal URL from AppConfigProvider in the in-app
   * web view, whatever href the string holds.
   */
  private void setupAgreementText() {
    CharSequence text = Html.fromHtml(getString(R.string.agreement));
    SpannableStringBuilder spannable = new SpannableStringBuilder(text);
    URLSpan[] urlSpans = spannable.getSpans(0, text.length(), URLSpan.class);
    for (URLSpan span : urlSpans) {
      int start = spannable.getSpanStart(span);
      int end = spannable.getSpanEnd(span);
      int flags = spannable.getSpanFlags(span);
      ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
          WebViewActivity.startWebView(getContext(), getString(R.string.agreement_title), AppConfigProvider
              .getInstance().getLegalUrl());
        }
      };
      spannable.setSpan(clickableSpan, start, end, flags);
      // Removing the original span leaves only the ClickableSpan to react to a tap on that range.
      spannable.removeSpan(span);
    }
    agreementText.setText(spannable);
    // A LinkMovementMethod is needed for the ClickableSpans to receive taps.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * A tap on the agreement text is replayed on the agreement switch as a down then an up touch at
   * (50, 50). The switch toggles as if touched, and its listener updates the model and the button.
   */
  private void setupAgreementClick() {
    agreementText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Each event takes the current uptime as its down time and 100 ms later as its event time,
        // with no meta state.
        MotionEvent motionEventDown = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock
            .uptimeMillis() + 100, MotionEvent.ACTION_DOWN, 50, 50, 0);
        agreementSwitch.dispatchTouchEvent(motionEventDown);
        MotionEvent motionEventUp = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock
            .uptimeMillis() + 100, MotionEvent.ACTION_UP, 50, 50, 0);
        agreementSwitch.dispatchTouchEvent(motionEventUp);
      }
    });
  }
}
