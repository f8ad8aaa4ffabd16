/*
 * Forwards a click on the bound view to PlusFragment.openLanguage, with repeated clicks debounced
 * by the ButterKnife base class first.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LanguageClickListener extends DebouncingOnClickListener
{
	public final PlusFragment fragment;

	public LanguageClickListener( final PlusFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void doClick( final View view )
	{
		this.fragment.openLanguage();
	}
}
