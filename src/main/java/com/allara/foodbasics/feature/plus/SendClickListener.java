/*
 * Forwards a click on the bound view to ContestFragment.send, with repeated clicks debounced by
 * the ButterKnife base class first.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SendClickListener extends DebouncingOnClickListener
{
	public final ContestFragment fragment;

	public SendClickListener( final ContestFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void doClick( final View view )
	{
		this.fragment.send();
	}
}
