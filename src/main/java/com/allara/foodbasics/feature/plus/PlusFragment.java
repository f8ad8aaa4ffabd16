/*
 * Drives the Plus screen, whose rows open other screens, web pages, a language dialog or the
 * system notification settings. The product finder row first asks the API for a URL. The layout is
 * data-bound to a PlusViewModel, while ButterKnife fields hold the version label, the notification
 * switch and the account row text. AppPreferences.instance is created lazily before each use. The
 * fragment is itself the Retrofit callback for the product finder request. A local broadcast
 * receiver, registered in onViewCreated and removed in onDestroyView, keeps the bound product
 * finder URL current.
 */
package com.allara.foodbasics.feature.plus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.OnClick;

import app.App;

import app.databinding.PlusScreenBinding;

import app.features.hilt.PlusFragmentBase;

import app.network.ApiClientFactory;
import app.network.FoodBasicsApi;

import app.ui.AnalyticsHelper;
import app.ui.NotificationSettings;

import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.grocery_list.GroceryListTutorialActivity;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.feature.store.StoreActivity;
import com.allara.foodbasics.model.dto.ProductFinderUrlDTO;
import com.allara.foodbasics.ui.ProductFinderMessenger;
import com.allara.foodbasics.ui.ProgressDialogBuilder;
import com.metro.foodbasics.R;

import config.AppConfigProvider;

import drabezo.AppPreferences;

import java.util.Locale;

import listener.LanguageDialogListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlusFragment extends PlusFragmentBase implements CompoundButton.OnCheckedChangeListener, Callback<ProductFinderUrlDTO>
{
	public PlusViewModel viewModel;

	public PlusScreenBinding binding;

	@BindView( R.id.version )
	TextView version;

	@BindView( R.id.notification_switch )
	SwitchCompat notificationSwift;

	@BindView( R.id.connection_text )
	TextView connectionText;

	public static final int DEFAULT_STATE = 0;

	public AlertDialog progressDialog;

	@Override
	public View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
	{
		this.binding = DataBindingUtil.inflate( inflater, R.layout.fragment_plus, container, false );

		// The view model is scoped to this fragment's ViewModelStore, so the same instance is
		// returned across configuration changes.
		this.viewModel = new ViewModelProvider( this.getViewModelStore(), this.getDefaultViewModelProviderFactory(), this.getDefaultViewModelCreationExtras() ).get( PlusViewModel.class );

		this.binding.setViewModel( this.viewModel );

		return this.binding.getRoot();
	}

	/**
	 * Nothing to load: the rows are fixed and their state is refreshed in onResume.
	 */
	@Override
	public void loadData()
	{
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Matches the registration in onViewCreated; without it the receiver would keep the
		// fragment and write to a destroyed binding.
		LocalBroadcastManager.getInstance( this.requireContext() ).unregisterReceiver( this.productFinderReceiver );
	}

	@Override
	public void onResponse( final Call<ProductFinderUrlDTO> call, final Response<ProductFinderUrlDTO> response )
	{
		// Only a 2xx response dismisses the dialog here; other codes go to onFailure, which
		// dismisses it.
		if ( response.isSuccessful() )
		{
			if ( null != this.progressDialog )
			{
				this.progressDialog.dismiss();
			}

			// The response can arrive after the fragment has been detached, in which case nothing
			// UI-related runs.
			if ( null != this.getActivity() && null != this.getContext() )
			{
				if ( null != response.body() )
				{
					final ProductFinderUrlDTO model = response.body();

					// An empty webviewUrl is handled like a failure: the same sorry and
					// unavailable messages are shown instead of a web view.
					if ( model.webviewUrl.isEmpty() )
					{
						// no webview url. show the product finder message instead.
						final ProductFinderMessenger productFinderMessenger = new ProductFinderMessenger( this.requireContext(), this.requireActivity() );

						productFinderMessenger.loadSorryMessage();
						productFinderMessenger.loadUnavailableMessage();
						productFinderMessenger.scheduleDisplay();
					}
					else
					{
						// show webview
						AnalyticsHelper.logScreenView( this, "ProductLocator" );
						WebViewActivity.startWebView( this.getContext(), this.getString( R.string.product_finder_title ), model.webviewUrl );
					}
				}
			}
		}
		else
		{
			// Routes HTTP errors into the same message path as network failures.
			this.onFailure( call, new Exception( response.errorBody().toString() ) );
		}
	}

	@Override
	public void onFailure( final Call<ProductFinderUrlDTO> call, final Throwable t )
	{
		// The dialog is dismissed before the attached check, so it is closed even when the
		// fragment is gone.
		if ( null != this.progressDialog )
		{
			this.progressDialog.dismiss();
		}

		if ( null != this.getActivity() && null != this.getContext() )
		{
			final ProductFinderMessenger productFinderMessenger = new ProductFinderMessenger( this.requireContext(), this.requireActivity() );

			productFinderMessenger.loadSorryMessage();
			productFinderMessenger.loadUnavailableMessage();
			productFinderMessenger.scheduleDisplay();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		// Refreshed on each resume because the user may have signed in or out in an activity
		// opened from this screen.
		if ( !App.isSignedIn() )
		{
			this.connectionText.setText( R.string.connection );
		}
		else
		{
			this.connectionText.setText( R.string.my_account );
		}

		final Context context = this.requireContext();
		if ( null == AppPreferences.instance )
		{
			AppPreferences.instance = new AppPreferences( context );
		}

		// The switch is re-read from preferences on every resume, so it reflects any change made
		// while the fragment was paused.
		this.notificationSwift.setChecked( AppPreferences.instance.isServicesAvailable() );
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		final Context context = this.requireContext();
		if ( null == AppPreferences.instance )
		{
			AppPreferences.instance = new AppPreferences( context );
		}

		// Fills the version string with the fixed version and the suffix of the configured
		// environment.
		this.version.setText( this.getResources().getString( R.string.version, "2.1.0", AppPreferences.instance.getEnvironment().getVersionSuffix() ) );

		// Seeds the bound URL now; later updates arrive through productFinderReceiver.
		this.binding.setProductFinderUrl( AppPreferences.instance.getProductFinderUrl() );

		// Registered here and unregistered in onDestroyView, so updates only reach a live view.
		LocalBroadcastManager.getInstance( this.requireContext() ).registerReceiver( this.productFinderReceiver, new IntentFilter( "broadcastProductFinderUrlUpdated" ) );
	}

	@OnClick
	public void openConnection()
	{
		// Signed-in users go to their profile and others go to sign-in, matching the label set in
		// onResume.
		if ( App.isSignedIn() )
		{
			final Context context = this.getContext();
			context.startActivity( new Intent( context, ProfileActivity.class ) );
		}
		else
		{
			SignInActivity.start( this.getContext(), false );
		}
	}

	@OnClick
	public void openStoreLocator()
	{
		StoreActivity.start( this.getContext() );
	}

	@OnClick
	public void openInformation()
	{
		WebViewActivity.startWebView( this.getContext(), this.getString( R.string.information ), AppConfigProvider.getConfig().getInformationUrl() );
	}

	@OnClick
	public void openTutorial()
	{
		this.startActivityForResult( new Intent( this.getContext(), GroceryListTutorialActivity.class ), 6 );
	}

	@OnClick
	public void openSurvey()
	{
		WebViewActivity.startWebView( this.getContext(), this.getString( R.string.survey ), AppConfigProvider.getConfig().getSurveyUrl() );
	}

	@OnClick
	public void openLicense()
	{
		this.requireContext().startActivity( new Intent( this.requireContext(), LegalActivity.class ) );
	}

	@OnClick
	public void openLanguage()
	{
		// Item order matters: index 0 is French and index 1 is English, and the dialog passes the
		// chosen index to LanguageDialogListener.
		final String[] array = { this.getString( R.string.language_fr ), this.getString( R.string.language_en ) };

		final AlertDialog.Builder builder = new AlertDialog.Builder( this.requireContext() );

		builder.setTitle( R.string.language );

		builder.setItems( array, new LanguageDialogListener( 1, this ) );

		builder.show();
	}

	@Override
	public void onCheckedChanged( final CompoundButton button, final boolean isChecked )
	{
		final Context context = this.requireContext();
		if ( null == AppPreferences.instance )
		{
			AppPreferences.instance = new AppPreferences( context );
		}

		// Any toggle of the switch, on or off, only opens the notification settings; isChecked is
		// ignored, and the state is re-read in onResume.
		NotificationSettings.open( AppPreferences.instance.context );
	}

	@OnClick
	public void openNotificationPreferences()
	{
		NotificationSettings.open( this.requireContext() );
	}

	@OnClick
	public void openProductFinder()
	{
		// The action is logged before the request, so the tap is recorded even if the request
		// fails.
		AnalyticsHelper.logAction( this.requireContext(),
				this.requireContext().getString( R.string.ACTION_cta_product_finder_plus ),
				R.string.EVENT_product_finder );

		// The dialog is dismissed by onResponse or onFailure.
		this.progressDialog = new ProgressDialogBuilder( this.requireContext() ).show();

		final FoodBasicsApi api = ApiClientFactory.getApi( this.getContext() );

		final Context context = this.requireContext();
		if ( null == AppPreferences.instance )
		{
			AppPreferences.instance = new AppPreferences( context );
		}

		final Call<ProductFinderUrlDTO> call = api
				.getProductFinderUrl( AppPreferences.instance.getStoreId(), "Android".toLowerCase( Locale.ROOT ) );

		// This fragment receives the result in onResponse or onFailure on the main thread.
		call.enqueue( this );
	}

	/**
	 * Rebinds the product finder URL whenever a "broadcastProductFinderUrlUpdated" local broadcast
	 * arrives, reading the value from AppPreferences rather than from the intent.
	 */
	public final BroadcastReceiver productFinderReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive( final Context context, final Intent intent )
		{
			final Context fragmentContext = PlusFragment.this.requireContext();
			if ( null == AppPreferences.instance )
			{
				AppPreferences.instance = new AppPreferences( fragmentContext );
			}

			PlusFragment.this.binding.setProductFinderUrl( AppPreferences.instance.getProductFinderUrl() );
		}
	};
}
