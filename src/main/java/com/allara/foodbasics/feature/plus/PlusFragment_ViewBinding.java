/*
 * Binds PlusFragment's three view fields and sets one debouncing click listener per row, each
 * forwarding to the matching open method of the fragment. Every clickable view is kept in a field
 * so unbind can detach its listener later. unbind clears the target, the fields and all nine
 * listeners. It throws IllegalStateException if called twice.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class PlusFragment_ViewBinding implements Unbinder
{
	public PlusFragment target;

	public View connectionView;

	public View storeLocatorView;

	public View informationView;

	public View tutorialView;

	public View surveyView;

	public View licenseView;

	public View languageView;

	public View notificationSwitchView;

	public View productFinderView;

	public PlusFragment_ViewBinding( final PlusFragment target, final View source )
	{
		this.target = target;

		// findRequiredView throws with the quoted description if the bound layout lacks the id, so
		// every id here must exist in that layout.
		target.connectionText = Utils.castView( Utils.findRequiredView( source, R.id.connection_text, "field 'connectionText'" ), R.id.connection_text, "field 'connectionText'", TextView.class );
		View view;

		// The notification switch is both a field and a click target; a click on it opens the
		// notification preferences rather than reaching onCheckedChanged.
		view = Utils.findRequiredView( source, R.id.notification_switch, "field 'notificationSwift' and method 'openNotificationPreferences'" );
		target.notificationSwift = Utils.castView( view, R.id.notification_switch, "field 'notificationSwift'", SwitchCompat.class );
		this.notificationSwitchView = view;
		view.setOnClickListener( new NotificationClickListener( target ) );

		target.version = Utils.castView( Utils.findRequiredView( source, R.id.version, "field 'version'" ), R.id.version, "field 'version'", TextView.class );
		// Each row follows the same pattern: look up the view, keep it for unbind, and attach a
		// listener that holds the fragment.
		this.connectionView = Utils.findRequiredView( source, R.id.connection, "method 'openConnection'" );
		this.connectionView.setOnClickListener( new ConnectionClickListener( target ) );

		this.storeLocatorView = Utils.findRequiredView( source, R.id.store_locator, "method 'openStoreLocator'" );
		this.storeLocatorView.setOnClickListener( new StoreLocatorClickListener( target ) );

		this.informationView = Utils.findRequiredView( source, R.id.information, "method 'openInformation'" );
		this.informationView.setOnClickListener( new InformationClickListener( target ) );

		this.tutorialView = Utils.findRequiredView( source, R.id.tutorial, "method 'openTutorial'" );
		this.tutorialView.setOnClickListener( new TutorialClickListener( target ) );

		this.surveyView = Utils.findRequiredView( source, R.id.survey, "method 'openSurvey'" );
		this.surveyView.setOnClickListener( new SurveyClickListener( target ) );

		this.licenseView = Utils.findRequiredView( source, R.id.license, "method 'openLicense'" );
		this.licenseView.setOnClickListener( new LicenseClickListener( target ) );

		this.languageView = Utils.findRequiredView( source, R.id.language, "method 'openLanguage'" );
		this.languageView.setOnClickListener( new LanguageClickListener( target ) );

		this.productFinderView = Utils.findRequiredView( source, R.id.product_finder, "method 'openProductFinder'" );
		this.productFinderView.setOnClickListener( new ProductFinderClickListener( target ) );
	}

	@Override
	public void unbind()
	{
		// The local copy lets target be cleared before the fields are nulled.
		final PlusFragment target = this.target;
		if ( null == target )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}

		// Clearing target first makes a second unbind throw instead of touching nulled fields.
		this.target = null;

		target.connectionText = null;
		target.notificationSwift = null;
		target.version = null;

		// Detaching each listener removes that listener's reference to the fragment, so the views
		// no longer keep it reachable.
		this.notificationSwitchView.setOnClickListener( null );
		this.notificationSwitchView = null;

		this.connectionView.setOnClickListener( null );
		this.connectionView = null;

		this.storeLocatorView.setOnClickListener( null );
		this.storeLocatorView = null;

		this.informationView.setOnClickListener( null );
		this.informationView = null;

		this.tutorialView.setOnClickListener( null );
		this.tutorialView = null;

		this.surveyView.setOnClickListener( null );
		this.surveyView = null;

		this.licenseView.setOnClickListener( null );
		this.licenseView = null;

		this.languageView.setOnClickListener( null );
		this.languageView = null;

		this.productFinderView.setOnClickListener( null );
		this.productFinderView = null;
	}
}
