/*
 * Forwards a click on the bound view to PlusFragment.openConnection, with repeated clicks
 * debounced by the ButterKnife base class before doClick runs.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ConnectionClickListener extends DebouncingOnClickListener
{
	public final PlusFragment fragment;

	public ConnectionClickListener( final PlusFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void doClick( final View view )
	{
		this.fragment.openConnection();
	}
}
