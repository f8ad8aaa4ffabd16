/*
 * Forwards a click on the bound view to PlusFragment.openTutorial, with repeated clicks debounced
 * by the ButterKnife base class first.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class TutorialClickListener extends DebouncingOnClickListener
{
	public final PlusFragment fragment;

	public TutorialClickListener( final PlusFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void doClick( final View view )
	{
		this.fragment.openTutorial();
	}
}
