/*
 * Forwards a click on the bound view to PlusFragment.openProductFinder, with repeated clicks
 * debounced by the ButterKnife base class before doClick runs.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProductFinderClickListener extends DebouncingOnClickListener
{
	public final PlusFragment fragment;

	public ProductFinderClickListener( final PlusFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void doClick( final View view )
	{
		this.fragment.openProductFinder();
	}
}
