/*
 * Collects an email address and asks the server to start password recovery for it. Each edit
 * re-validates the address, switching the status icon and enabling the submit button only for a
 * valid address. Tapping the button builds a JSON body holding the trimmed email and enqueues it
 * through the API client, with this fragment as the Retrofit callback. A successful response
 * dismisses the dialog, shows a success toast and finishes the host activity, while an
 * unsuccessful response or a network failure logs the error and shows the failure message.
 */
package com.allara.foodbasics.feature.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import app.App;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.metro.foodbasics.R;
import app.account.forgotpassword.ForgetPasswordFragmentBase;
import app.network.ApiClientFactory;
import app.ui.ToastHelper;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPasswordFragment extends ForgetPasswordFragmentBase implements Callback<Object>, TextWatcher
{

	@BindView(R.id.email)
	EditText emailEdit;

	@BindView(R.id.email_image)
	ImageView emailImage;

	@BindView(R.id.error_text)
	TextView errorText;

	@BindView(R.id.button)
	Button button;

	public AlertDialog loadingDialog;

	@Override
	public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_forget_password, container, false);
	}

	@Override
	public final void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Registers this fragment as the watcher so afterTextChanged runs on every edit; before
		// the first edit the button keeps whatever enabled state the layout gives it.
		emailEdit.addTextChangedListener(this);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public final void afterTextChanged(Editable s)
	{
		// Validates the untrimmed text, whereas submit() sends the trimmed address.
		boolean validEmail = App.isValidEmail(emailEdit.getText().toString());
		emailImage.setImageResource(validEmail ? R.drawable.vc_valid : R.drawable.vc_invalid);
		button.setEnabled(validEmail);
	}

	@Override
	public final void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response)
	{
		if (response.isSuccessful())
		{
			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
			}

			// Both checks cover the fragment having been detached while the request was in flight,
			// so no toast is shown and nothing is finished in that case.
			if (getActivity() != null && getContext() != null)
			{
				//api-success response
				ToastHelper.showSuccessToastWithText(getActivity(), R.string.forget_password_submit_success_title, 0, 1);
				getActivity().finish();
			}
		}
		else
		{
			// Responses outside the success range are routed through onFailure, so both error
			// paths show the same message.
			onFailure(call, new Exception(response.errorBody().toString()));
		}
	}

	@Override
	public final void onFailure(@NonNull Call<Object> call, Throwable t)
	{
		Log.e("Forget Password", "Food Basic API Fail", t);

		// errorText is null once the bindings are cleared, so a callback arriving after the view
		// is gone only logs.
		if (errorText != null)
		{
			String errorMessage = errorText.getContext().getString(R.string.forget_password_submit_fail);
			if (errorMessage != null)
			{
				errorText.setText(errorMessage);
				errorText.setVisibility(View.VISIBLE);
			}
			else
			{
				errorText.setVisibility(View.INVISIBLE);
			}

			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
			}
		}
	}

	@OnClick(R.id.button)
	public void submit()
	{
		// A new dialog is created on every tap and replaces the previous reference.
		loadingDialog = new ProgressDialogBuilder(getContext()).create();

		// Hides any error from an earlier attempt before sending again.
		errorText.setVisibility(View.INVISIBLE);
		String email = emailEdit.getText().toString().trim();

		JSONObject json = new JSONObject();
		try
		{
			json.put("email", email);
		}
		catch (Exception e)
		{
			// If the JSON cannot be built, no request is sent and the error text stays hidden.
			return;
		}

		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
		Call<Object> call = ApiClientFactory.getApi(getContext()).recoverPassword(body);
		// Runs the call asynchronously; on Android, Retrofit delivers onResponse or onFailure on
		// the main thread.
		call.enqueue(this);
	}

}
