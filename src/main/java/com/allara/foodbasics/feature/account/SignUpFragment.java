package com.allara.foodbasics.feature.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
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

import butterknife.BindView;
import butterknife.OnClick;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.allara.foodbasics.app.AppPreferences;
import com.allara.foodbasics.app.fragment.BaseFragment;
import com.allara.foodbasics.databinding.SignUpBinding;
import com.allara.foodbasics.dao.UserProfileDao;
import com.allara.foodbasics.feature.plus.WebViewActivity;
import com.allara.foodbasics.model.SignUpInfo;
import com.allara.foodbasics.model.Token;
import com.allara.foodbasics.model.UserProfile;
import com.allara.foodbasics.model.enums.ErrorType;
import com.allara.foodbasics.service.data.ExpiryChecker;
import com.allara.foodbasics.service.data.DaoProvider;
import com.allara.foodbasics.service.api.ApiClient;
import com.allara.foodbasics.service.notification.NotificationHelper;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.allara.foodbasics.utils.Toaster;
import com.allara.foodbasics.utils.ErrorDisplay;
import com.metro.foodbasics.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up screen: the form is data-bound to signUpInfo, and the button stays enabled only while
 * the agreement is accepted and the info is ready.
 */
public class SignUpFragment extends BaseFragment implements TextWatcher, View.OnFocusChangeListener,
    CompoundButton.OnCheckedChangeListener {

  @BindView
  Button signUpButton;
  @BindView
  SwitchCompat newsletterSwitch;
  @BindView
  TextView agreementText;
  @BindView
  SwitchCompat agreementSwitch;
  @BindView
  EditText emailEdit;
  @BindView
  EditText passwordEdit;
  @BindView
  EditText confirmEdit;
  @BindView
  ImageView emailImage;
  @BindView
  ImageView passwordImage;
  @BindView
  ImageView confirmImage;
  @BindView
  TextView errorText;
  private AlertDialog progressDialog;
  private SignUpInfo signUpInfo;


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
      Bundle savedInstanceState) {
    SignUpBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sign_up, container, false);
    // A new SignUpInfo is created on every view creation, so form state does not outlast the view.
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


  @OnClick
  public void signUp() {
    // No local validation happens here; the button's enabled state is the only gate.
    progressDialog = new ProgressDialogBuilder(getContext()).show();
    errorText.setVisibility(View.INVISIBLE);
    String json = buildRequestJson();
    // If the JSON cannot be built, the progress dialog stays shown and no request is sent.
    if (json != null) {
      RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
      ApiClient.getApi(getContext()).signUp(body).enqueue(new Callback<Token>() {
        @Override
        public void onResponse(Call<Token> call, final Response<Token> response) {
          if (response.isSuccessful() && response.body() != null && response
              .body().getToken() != null) {
            final String token = response.body().getToken();
            ApiClient.getApi(getContext()).getUserInfo("Bearer " + token).enqueue(new Callback<UserProfile>() {
              @Override
              public void onResponse(Call<UserProfile> call, Response<UserProfile> response) {
                // Once the token exists the account has been created, so a failed profile fetch
                // still saves a minimal profile built from the email.
                UserProfileDao dao = DaoProvider.getUserProfileDao();
                dao.beginTransaction();
                if (response.isSuccessful() && response.body() != null) {
                    dao.saveUserProfile(response.body());
                } else {
                    dao.saveUserProfile(new UserProfile(signUpInfo.getEmail(), null));
                }
                dao.endTransaction();
                  if (progressDialog != null) {
                      progressDialog.dismiss();
                  }
                  // The activity may be gone by the time this runs; then nothing is saved and
                  // nothing is finished.
                  if (getActivity()!= null && getContext() != null) {
                      AppPreferences.getInstance(getContext()).saveCredentials(signUpInfo.getEmail(), token);
                      NotificationHelper.register(getContext());
                      Toaster.show(getActivity(), R.string.sign_up_success_title, -1, 0);
                      getActivity().finishAffinity();
                  }
              }

              @Override
              public void onFailure(Call<UserProfile> call, Throwable t) {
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

  private String buildRequestJson() {
    JSONObject jsonObject = new JSONObject();
    try {
      //newCredentials
      JSONObject newCredentials = new JSONObject();
      // The username is trimmed, but profile.email below is sent untrimmed, so the two can differ
      // when spaces were typed.
      newCredentials.put("username", signUpInfo.getEmail().trim());
      newCredentials.put("password", signUpInfo.getPassword());
      jsonObject.put("newCredentials", newCredentials);

      //newsletterSubscription
      JSONObject newsletterSubscription = new JSONObject();
      newsletterSubscription.put("subscribed", signUpInfo.isNewsletter());
      jsonObject.put("newsletterSubscription", newsletterSubscription);

      //profile
      JSONObject profile = new JSONObject();
      profile.put("email", signUpInfo.getEmail());
      profile.put("legalAccept", signUpInfo.isAgreement());
      jsonObject.put("profile", profile);

    } catch (Exception e) {
      return null;
    }
    return jsonObject.toString();
  }

  private void updateSignUpButton() {
    // Called after every text, switch and resume change so the button matches the current state.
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
    if (emailEdit.isFocused()) {
      emailImage.setImageResource(signUpInfo.validateEmail() ? R.drawable.vc_valid : R.drawable.vc_invalid);
    } else if (passwordEdit.isFocused()) {
      passwordImage.setImageResource(signUpInfo.validatePassword() ? R.drawable.vc_valid : R
          .drawable.vc_pending);
      // The confirm icon is rechecked only once it has been shown, so a blank confirm field is not
      // flagged early.
      if (confirmImage.getDrawable() != null) {
        confirmImage.setImageResource(signUpInfo.validateConfirmPassword() ? R.drawable.vc_valid :
            R.drawable.vc_invalid);
      }
    } else if (confirmEdit.isFocused()) {
      confirmImage.setImageResource(signUpInfo.validateConfirmPassword() ? R.drawable.vc_valid :
          R.drawable.vc_pending);
    }
    updateSignUpButton();
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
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
      // Leaving the password field also rechecks confirm, since changing the password can break
      // the match.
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
    // Refreshes the button on resume in case the state changed while the fragment was paused.
    updateSignUpButton();
  }

  @Override
  public void onPause() {
    super.onPause();
    passwordEdit.setOnFocusChangeListener(null);
    confirmEdit.setOnFocusChangeListener(null);
  }

  private void setupAgreementText() {
    // Each link in the agreement HTML is swapped for a span that opens the legal URL from config,
    // whatever its original href.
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
          WebViewActivity.start(getContext(), getString(R.string.agreement_title), ExpiryChecker
              .getConfig().getLegalUrl());
        }
      };
      // The new span takes the same range and flags before the old one is removed.
      spannable.setSpan(clickableSpan, start, end, flags);
      spannable.removeSpan(span);
    }
    agreementText.setText(spannable);
    // Without LinkMovementMethod the clickable spans would not receive taps.
    agreementText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void setupAgreementClick() {
    agreementText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Taps on the agreement text are passed to the switch as a synthetic down and up at
        // (50,50), which toggles it as a real tap would.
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
