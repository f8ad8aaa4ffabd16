/*
 * Sign-up screen: getFragmentClass returns SignUpFragment as the screen's fragment, and start
 * opens the screen from any context with no extras.
 */
package com.allara.foodbasics.feature.account.create;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.allara.foodbasics.feature.account.SignUpFragment;

import app.account.InjectableActivity;

public class CreateAccountActivity extends InjectableActivity {

  @Override
  public Class<? extends Fragment> getFragmentClass() {
    return SignUpFragment.class;
  }

  public static void start(Context context) {
    context.startActivity(new Intent(context, CreateAccountActivity.class));
  }

}
