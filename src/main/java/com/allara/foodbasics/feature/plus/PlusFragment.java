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

import core.App;

import databinding.FragmentPlusBinding;

import app.features.hilt.PlusFragmentBase;

import app.network.ApiClientFactory;
import api.ApiService;

import app.ui.AnalyticsHelper;
import helper.NotificationSettings;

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

import network.ApiResponse;
import network.RetrofitCall;
import network.RetrofitCallback;

/**
 * Settings-style screen: account, store, info links, language, notifications and product finder,
 * which it fetches as its own callback.
 */
public class PlusFragment extends PlusFragmentBase implements CompoundButton.OnCheckedChangeListener, RetrofitCallback<ProductFinderUrlDTO>
{
	public PlusViewModel viewModel;

	public FragmentPlusBinding binding;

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

		// Scoped through the provider so the view model persists across view recreation.
		this.viewModel = new ViewModelProvider( this.v(), this.n(), this.o() ).get( PlusViewModel.class );

		this.binding.setViewModel( this.viewModel );

		return this.binding.getRoot();
	}

	@Override
	public void Z()
	{
		super.Z();

		// Pairs with the registration in onViewCreated; without it the receiver would outlive the
		// fragment.
		LocalBroadcastManager.getInstance( this.r0() ).unregisterReceiver( this.productFinderReceiver );
	}

	@Override
	public void onSuccess( final RetrofitCall<ProductFinderUrlDTO> call, final ApiResponse<ProductFinderUrlDTO> response )
	{
		if ( response.isSuccessful() )
		{
			// The dialog is dismissed only here on success; a non-2xx response dismisses it in
			// onFailure.
			if ( null != this.progressDialog )
			{
				this.progressDialog.dismiss();
			}

			// The response can arrive after detach; then nothing is shown.
			if ( null != this.C() && null != this.E() )
			{
				if ( null != response.body )
				{
					final ProductFinderUrlDTO model = response.body;

					// An empty URL means no web page is available, so the fallback message is
					// shown; a null URL would throw here.
					if ( model.webviewUrl.isEmpty() )
					{
						// no webview url. show the product finder message instead.
						final ProductFinderMessenger productFinderMessenger = new ProductFinderMessenger( this.r0(), this.p0() );

						productFinderMessenger.loadSorryMessage();
						productFinderMessenger.loadUnavailableMessage();
						productFinderMessenger.scheduleDisplay();
					}
					else
					{
						// show webview
						AnalyticsHelper.logScreenView( this, "ProductLocator" );
						WebViewActivity.startWebView( this.E(), this.J( R.string.product_finder_title ), model.webviewUrl );
					}
				}
			}
		}
		else
		{
			// Non-2xx responses share the failure handling so the user always sees the unavailable
			// message.
			this.onFailure( call, new Exception( response.errorBody.toString() ) );
		}
	}

	@Override
	public void onFailure( final RetrofitCall call, final Throwable t )
	{
		if ( null != this.progressDialog )
		{
			this.progressDialog.dismiss();
		}

		if ( null != this.C() && null != this.E() )
		{
			// Same fallback messages as an empty URL.
			final ProductFinderMessenger productFinderMessenger = new ProductFinderMessenger( this.r0(), this.p0() );

			productFinderMessenger.loadSorryMessage();
			productFinderMessenger.loadUnavailableMessage();
			productFinderMessenger.scheduleDisplay();
		}
	}

	@Override
	public void h0()
	{
		super.h0();

		// Label reflects sign-in state each time this runs, since it can change while the screen
		// is away.
		if ( !App.isSignedIn() )
		{
			this.connectionText.setText( R.string.connection );
		}
		else
		{
			this.connectionText.setText( R.string.my_account );
		}

		final Context context = this.r0();
		// AppPreferences is created lazily by whichever caller needs it first; this check repeats
		// before each use.
		if ( null == AppPreferences.instance )
		{
			AppPreferences.instance = new AppPreferences( context );
		}

		// Resynced each time because the setting can change outside the app.
		this.notificationSwift.setChecked( AppPreferences.instance.isNotificationEnabled() );
	}

	@Override
	public void onViewCreated( final View view, final Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );

		final Context context = this.r0();
		if ( null == AppPreferences.instance )
		{
			AppPreferences.instance = new AppPreferences( context );
		}

		// The version text combines a fixed version name with the environment suffix.
		this.version.setText( this.I().getString( R.string.version, "2.1.0", AppPreferences.instance.getEnvironment().getVersionSuffix() ) );

		this.binding.setProductFinderUrl( AppPreferences.instance.getProductFinderUrl() );

		// Refreshes the bound product finder URL when another component broadcasts an update.
		LocalBroadcastManager.getInstance( this.r0() ).registerReceiver( this.productFinderReceiver, new IntentFilter( "broadcastProductFinderUrlUpdated" ) );
	}

	@OnClick
	public void openConnection()
	{
		if ( App.isSignedIn() )
		{
			final Context context = this.E();
			context.startActivity( new Intent( context, ProfileActivity.class ) );
		}
		else
		{
			SignInActivity.start( this.E(), false );
		}
	}

	@OnClick
	public void openStoreLocator()
	{
		StoreActivity.start( this.E() );
	}

	@OnClick
	public void openInformation()
	{
		WebViewActivity.startWebView( this.E(), this.J( R.string.information ), AppConfigProvider.getConfig().getInformationUrl() );
	}

	@OnClick
	public void openTutorial()
	{
		// Request code 6 identifies the tutorial result.
		this.startActivityForResult( new Intent( this.E(), GroceryListTutorialActivity.class ), 6 );
	}

	@OnClick
	public void openSurvey()
	{
		WebViewActivity.startWebView( this.E(), this.J( R.string.survey ), AppConfigProvider.getConfig().getSurveyUrl() );
	}

	@OnClick
	public void openLicense()
	{
		this.r0().startActivity( new Intent( this.r0(), LegalActivity.class ) );
	}

	@OnClick
	public void openLanguage()
	{
		// Order matters: index 0 is French, index 1 English, as delivered to the listener.
		final String[] array = { this.J( R.string.language_fr ), this.J( R.string.language_en ) };

		final AlertDialog.Builder builder = new AlertDialog.Builder( this.r0() );

		builder.e( R.string.language );

		builder.a.m = array;
		builder.a.o = new LanguageDialogListener( 1, this );

		builder.f();
	}

	@Override
	public void onCheckedChanged( final CompoundButton button, final boolean isChecked )
	{
		final Context context = this.r0();
		if ( null == AppPreferences.instance )
		{
			AppPreferences.instance = new AppPreferences( context );
		}

		// Any toggle opens system settings rather than saving a value; the switch mirrors the
		// stored setting on refresh.
		NotificationSettings.openSystemSettings( AppPreferences.instance.context );
	}

	@OnClick
	public void openNotificationPreferences()
	{
		NotificationSettings.openSystemSettings( this.r0() );
	}

	@OnClick
	public void openProductFinder()
	{
		AnalyticsHelper.logAction( this.r0(),
				this.r0().getString( R.string.ACTION_cta_product_finder_plus ),
				R.string.EVENT_product_finder );

		// The dialog is dismissed by onSuccess or onFailure.
		this.progressDialog = new ProgressDialogBuilder( this.r0() ).show();

		final ApiService api = ApiClientFactory.getApi( this.E() );

		final Context context = this.r0();
		if ( null == AppPreferences.instance )
		{
			AppPreferences.instance = new AppPreferences( context );
		}

		final RetrofitCall<ProductFinderUrlDTO> call = api
				.getProductFinderUrl( AppPreferences.instance.getProductFinderKey(), "Android".toLowerCase( Locale.ROOT ) );

		call.enqueue( this );
	}

	/**
	 * Keeps the bound product finder URL in step with preference updates while the view is alive.
	 */
	public final BroadcastReceiver productFinderReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive( final Context context, final Intent intent )
		{
			final Context fragmentContext = PlusFragment.this.r0();
			if ( null == AppPreferences.instance )
			{
				AppPreferences.instance = new AppPreferences( fragmentContext );
			}

			PlusFragment.this.binding.setProductFinderUrl( AppPreferences.instance.getProductFinderUrl() );
		}
	};
}
