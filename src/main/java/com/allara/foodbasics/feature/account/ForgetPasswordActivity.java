/*
 * Hosts the password-recovery screen: getFragmentClass() names ForgetPasswordFragment as the
 * fragment the base activity uses, and start() opens this activity from a given context with a
 * plain intent.
 */
package com.allara.foodbasics.feature.account;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.account.forgotpassword.ForgetPasswordActivityBase;

public class ForgetPasswordActivity extends ForgetPasswordActivityBase
{
	public static void start(Context context)
	{
		context.startActivity(new Intent(context, ForgetPasswordActivity.class));
	}

	@Override
	public final Class<? extends Fragment> getFragmentClass()
	{
		return ForgetPasswordFragment.class;
	}
}
