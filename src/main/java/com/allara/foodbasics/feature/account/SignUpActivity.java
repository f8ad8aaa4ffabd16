/*
 * Hosts SignUpFragment in the shared fragment container activity, and start launches it from any
 * Context.
 */
package com.allara.foodbasics.feature.account;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.allara.foodbasics.app.activity.FragmentContainerActivity;

public class SignUpActivity extends FragmentContainerActivity {

  @Override
  public Class<? extends Fragment> getFragmentClass() {
    return SignUpFragment.class;
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, SignUpActivity.class));
  }

}
