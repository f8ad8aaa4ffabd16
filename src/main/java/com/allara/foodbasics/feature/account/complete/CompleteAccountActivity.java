/*
 * Screen for completing a user profile. onCreate binds the layout to a ProfileViewModel built
 * through a store-backed repository factory, loads the profile, and copies a saved store id into
 * it when one is set. It then subscribes to the model's data, messages, loading and
 * profile-validity streams. onStart rebuilds the agreement text with in-app link spans and resets
 * the button and header, and going back sends the user to the login screen.
 */
package com.allara.foodbasics.feature.account.complete;

import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import accountcomplete.CompleteAccountActivityBase;
import app.App;
import app.account.AgreementSpan;
import callbacks.IndexedCallback;
import callbacks.IndexedHandler;
import app.databinding.AddressFormBinding;
import app.livedata.StoreRepositoryFactory;
import app.network.ApiClientFactory;
import drabezo.AppPreferences;
import app.profile.ProfileViewModel;
import app.profile.StoreApiService;

import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.UserProfile;
import com.metro.foodbasics.R;

public class CompleteAccountActivity extends CompleteAccountActivityBase
{
	/**
	 * Puts the message's description into the error text. If the message or its description is
	 * null, the text is hidden with INVISIBLE, which keeps its layout space.
	 */
	public static void showError(@NonNull CompleteAccountActivity activity, @Nullable Message message)
	{
		if (message != null && message.getDescription(activity) != null)
		{
			activity.errorText.setText(message.getDescription(activity));
			activity.errorText.setVisibility(View.VISIBLE);
		}
		else
		{
			activity.errorText.setVisibility(View.INVISIBLE);
		}
	}

	@BindView(R.id.button)
	Button signUpButton;

	@BindView(R.id.agreement_text)
	TextView agreementText;

	@BindView(R.id.error_text)
	TextView errorText;

	@BindView(R.id.sub_header_text)
	TextView text;

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	public ProfileViewModel viewModel;
	public AddressFormBinding binding;
	public boolean fromOnBoarding;
	public AlertDialog loadingDialog;

	@Override
	public final void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_complete_account);

		setSupportActionBar(toolbar);

		viewModel = new ViewModelProvider(this, new StoreRepositoryFactory(new StoreApiService(ApiClientFactory.getApi(this)))).get(ProfileViewModel.class);
		// Defaults to false when the extra is absent.
		fromOnBoarding = getIntent().getBooleanExtra("FROM_ON_BOARDING", false);
		viewModel.loadProfile();
		// AppPreferences is a shared instance created lazily; it is built here if no earlier code
		// created it.
		if (AppPreferences.instance == null)
		{
			AppPreferences.instance = new AppPreferences(this);
		}
		// A stored id of zero or less counts as no store, and the profile's store id is left
		// untouched.
		if (AppPreferences.instance.getStoreId() > 0L)
		{
			UserProfile profile = viewModel.getProfile();
			if (AppPreferences.instance == null)
			{
				AppPreferences.instance = new AppPreferences(this);
			}
			// The long id is narrowed to int, so only values within int range carry over
			// unchanged.
			profile.setStoreId((int) AppPreferences.instance.getStoreId());
		}

		binding.setViewModel(viewModel);
		// Each observer follows this activity's lifecycle, so updates are delivered only while it
		// is started and stop once it is destroyed.
		viewModel.data.observe(this, new IndexedHandler(0, this));
		viewModel.messages.observe(this, new IndexedHandler(1, this));
		viewModel.loading.observe(this, new IndexedCallback(1, this));
		viewModel.profileValid.observe(this, new Dispatcher(0, this));
		// Applies the view-model binding at once instead of waiting for the next frame.
		binding.executePendingBindings();
	}

	@Override
	public final void onStart()
	{
		super.onStart();

		// The agreement text is rebuilt each time the activity starts. Every URLSpan is swapped
		// for an AgreementSpan with the same range and flags, so link taps go to the activity
		// instead of opening the URL.
		CharSequence s = Html.fromHtml(getString(R.string.agreement));
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
		URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, s.length(), URLSpan.class);

		for (URLSpan span : urlSpans)
		{
			int start = spannableStringBuilder.getSpanStart(span);
			int end = spannableStringBuilder.getSpanEnd(span);
			int flags = spannableStringBuilder.getSpanFlags(span);

			spannableStringBuilder.setSpan(new AgreementSpan(this), start, end, flags);
			spannableStringBuilder.removeSpan(span);
		}

		agreementText.setText(spannableStringBuilder);
		agreementText.setMovementMethod(LinkMovementMethod.getInstance());
		// The button is reset to disabled on every start, including a return from another screen.
		signUpButton.setEnabled(false);
		text.setText(R.string.complete_account_title);
	}

	@Override
	public final void onBackPressed()
	{
		super.onBackPressed();
		// Runs after the default back handling, which normally finishes this activity, so the user
		// ends on the login screen.
		App.navigateToLogin(this);
	}
}
