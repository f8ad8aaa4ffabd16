/*
 * Forwards a click on the bound view to PlusFragment.openSurvey, with repeated clicks debounced by
 * the ButterKnife base class first.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SurveyClickListener extends DebouncingOnClickListener
{
	public final PlusFragment fragment;

	public SurveyClickListener( final PlusFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void doClick( final View view )
	{
		this.fragment.openSurvey();
	}
}
