/*
 * Routes clicks on the forgot-password button to the fragment's submit(); the ButterKnife base
 * class drops repeated clicks that arrive in quick succession.
 */
package com.allara.foodbasics.feature.account;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubmitClickListener extends DebouncingOnClickListener
{
	public final ForgetPasswordFragment fragment;

	public SubmitClickListener(ForgetPasswordFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void doClick(View view)
	{
		fragment.submit();
	}
}
