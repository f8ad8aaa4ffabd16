/*
 * Lets a user enter an email address and a contest entry code, then posts both as JSON to the
 * contest endpoint with the bearer token. On resume the email field is filled from the signed-in
 * user, and its icon tracks validity as the user types. send shows a progress dialog and enqueues
 * the request. The asynchronous callback dismisses the dialog. On success it logs analytics, shows
 * a success toast and clears both fields; on failure it shows the code error text.
 */
package com.allara.foodbasics.feature.plus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import app.App;

import app.features.hilt.ContestFragmentBase;

import app.network.ApiClientFactory;

import app.ui.AnalyticsHelper;
import app.ui.ToastHelper;

import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.google.gson.JsonObject;
import com.metro.foodbasics.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import validation.InputChecker;

public class ContestFragment extends ContestFragmentBase implements TextWatcher
{
	@BindView( R.id.email )
	EditText email;

	@BindView( R.id.email_image )
	ImageView emailImage;

	@BindView( R.id.code )
	EditText code;

	@BindView( R.id.image )
	ImageView image;

	@BindView( R.id.email_invalid )
	TextView emailInvalid;

	@BindView( R.id.code_invalid )
	TextView codeInvalid;

	public AlertDialog progressDialog;

	@Override
	public void onResume()
	{
		super.onResume();

		// Fill the field only when it is empty, so text the user typed or restored state is not
		// overwritten on each resume.
		if ( 0 == this.email.getText().length()
		  && null != App.getUser()
		  && InputChecker.isNotEmpty( App.getUser().getEmail() ) )
		{
			this.email.setText( App.getUser().getEmail() );
		}
	}

	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
	{
		return inflater.inflate( R.layout.fragment_contest, container, false );
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		// The fragment is its own TextWatcher, and only afterTextChanged does any work.
		this.email.addTextChangedListener( this );
	}

	@Override
	public void onTextChanged( final CharSequence s, final int start, final int before, final int count )
	{
	}

	@Override
	public void beforeTextChanged( final CharSequence s, final int start, final int count, final int after )
	{
	}

	@Override
	public void afterTextChanged( final Editable s )
	{
		// Reads the field rather than s, so the icon reflects the full current text after every
		// edit.
		this.emailImage.setImageResource( App.isValidEmail( this.email.getText().toString() ) ? R.drawable.vc_valid : R.drawable.vc_invalid );
	}

	@OnClick
	public void send()
	{
		// An invalid email silently aborts, with no dialog and no request; the code field is not
		// checked here.
		if ( !App.isValidEmail( this.email.getText().toString() ) ) return;

		this.progressDialog = new ProgressDialogBuilder( this.getContext() ).show();

		// Hide any code error left from a previous failed attempt before the new request starts.
		this.codeInvalid.setVisibility( View.INVISIBLE );

		// create json request
		final JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty( "contestEntryCode", this.code.getText().toString() );
		jsonObject.addProperty( "email", this.email.getText().toString() );

		final RequestBody body = RequestBody.create( MediaType.parse( "application/json" ), jsonObject.toString() );

		// The access token is passed with a "Bearer " prefix, and the call expects no response
		// body (Void).
		final Call<Void> call = ApiClientFactory.getApi( this.getContext() ).postContest( "Bearer " + App.getAccessToken(), body );

		call.enqueue( new Callback<Void>() {
			@Override
			public void onResponse( final Call<Void> call, final Response<Void> response )
			{
				// The callback can run after the views are unbound, so each view and the dialog
				// are null-checked before use.
				if ( null != ContestFragment.this.progressDialog )
				{
					ContestFragment.this.progressDialog.dismiss();
				}

				if ( response.isSuccessful() )
				{
					// getString and the toast need the fragment to still be attached to an
					// activity.
					if ( null != ContestFragment.this.getActivity() && null != ContestFragment.this.getContext() )
					{
						AnalyticsHelper.logEvent( ContestFragment.this.getActivity(),
								ContestFragment.this.getString( R.string.EVENT_click ),
								ContestFragment.this.getString( R.string.ACTION_subscribe_contest ),
								ContestFragment.this.getString( R.string.SCREEN_ContestActivity ) );
						ToastHelper.showSuccessToastWithText( ContestFragment.this.getActivity(),
								R.string.contest_success_title,
								R.string.contest_success_description,
								0 );
					}

					if ( null != ContestFragment.this.email )
					{
						ContestFragment.this.email.setText( null );
					}

					if ( null != ContestFragment.this.code )
					{
						ContestFragment.this.code.setText( null );
					}
				}
				else
				{
					// Non-2xx responses are routed to onFailure, so they show the same code error
					// text as network failures.
					onFailure( call, new Exception( response.errorBody().toString() ) );
				}
			}

			@Override
			public void onFailure( final Call<Void> call, final Throwable t )
			{
				Log.e( "Market API Fail", t.getMessage(), t );

				if ( null != ContestFragment.this.codeInvalid )
				{
					ContestFragment.this.codeInvalid.setVisibility( View.VISIBLE );
				}

				if ( null != ContestFragment.this.progressDialog )
				{
					ContestFragment.this.progressDialog.dismiss();
				}
			}
		} );
	}
}
