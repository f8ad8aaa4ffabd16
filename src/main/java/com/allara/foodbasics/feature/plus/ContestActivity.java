/*
 * Hosts ContestFragment, as returned by getFragmentClass, and requires a signed-in user. On the
 * first resume without a session it starts sign-in once and sets signInPrompted. If the user comes
 * back still signed out, the activity finishes. The flag is saved under "opened" in the instance
 * state, so a recreated activity keeps that decision instead of prompting again.
 */
package com.allara.foodbasics.feature.plus;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.App;

import app.features.hilt.GeneratedContestActivity;

import com.allara.foodbasics.feature.account.signin.SignInActivity;

public class ContestActivity extends GeneratedContestActivity
{
	public boolean signInPrompted;

	public static final int DEFAULT_STATE = 0;

	@Override
	public void onRestoreInstanceState( final Bundle savedInstanceState )
	{
		super.onRestoreInstanceState( savedInstanceState );

		if ( null != savedInstanceState )
		{
			this.signInPrompted = savedInstanceState.getBoolean( "opened" );
		}
	}

	@Override
	public void onSaveInstanceState( final Bundle outState )
	{
		super.onSaveInstanceState( outState );

		outState.putBoolean( "opened", this.signInPrompted );
	}

	@Override
	public void onResume()
	{
		super.onResume();

		if ( !App.isSignedIn() )
		{
			if ( !this.signInPrompted )
			{
				SignInActivity.start( this, false );
				this.signInPrompted = true;
			}
			else
			{
				this.finish();
			}
		}
	}

	@Override
	public Class<? extends Fragment> getFragmentClass()
	{
		return ContestFragment.class;
	}
}
