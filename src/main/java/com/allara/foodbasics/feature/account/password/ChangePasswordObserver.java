/*
 * One Observer class serves two Boolean streams of the change-password screen. The index passed at
 * construction chooses the stream, and each onChanged call switches on it. Both branches cast the
 * value to Boolean and do nothing on null.
 */
package com.allara.foodbasics.feature.account.password;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.metro.foodbasics.R;

import app.ui.ToastHelper;

/**
 * Index 0 handles a successful password change, any other index the button's enabled state.
 */
public final class ChangePasswordObserver implements Observer {
  /**
   * Fixed per instance: the activity passes 0 for data and 1 for buttonEnabled.
   */
  public final int index;

  public final ChangePasswordActivity activity;

  public ChangePasswordObserver(ChangePasswordActivity activity, int index) {
    this.index = index;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    int index = this.index;
    ChangePasswordActivity activity = this.activity;
    switch (index) {
      case 0: {
        final Boolean aBoolean = (Boolean) obj;
        // Only true counts as success, so on false or null the screen stays open.
        if (aBoolean != null && aBoolean) {
          ToastHelper.showSuccessToastWithText(activity, R.string.change_password_success,
                  R.string.change_password_success_subtitle, Toast.LENGTH_LONG
            );
          activity.finish();
        }
        return;
      }
      default: {
        final Boolean aBoolean = (Boolean) obj;
        if (aBoolean == null) {
          return;
        }
        // Reads the activity's bound button field, so binding must already have filled it.
        activity.button.setEnabled(aBoolean);
        return;
      }
    }
  }
}
