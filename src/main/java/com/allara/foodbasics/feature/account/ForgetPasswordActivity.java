package com.allara.foodbasics.feature.account;

import androidx.fragment.app.Fragment;

import app.account.forgotpassword.ForgetPasswordActivityBase;

/**
 * Supplies ForgetPasswordFragment as the fragment for ForgetPasswordActivityBase.
 */
public class ForgetPasswordActivity extends ForgetPasswordActivityBase
{
	@Override
	public final Class<? extends Fragment> getFragmentClass()
	{
		return ForgetPasswordFragment.class;
	}
}
