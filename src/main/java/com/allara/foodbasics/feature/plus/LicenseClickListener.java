/*
 * Forwards a click on the bound view to PlusFragment.openLicense, with repeated clicks debounced
 * by the ButterKnife base class first.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LicenseClickListener extends DebouncingOnClickListener
{
	public final PlusFragment fragment;

	public LicenseClickListener( final PlusFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public void doClick( final View view )
	{
		this.fragment.openLicense();
	}
}
