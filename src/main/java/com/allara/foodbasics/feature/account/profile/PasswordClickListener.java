/*
 * Debounced click handler for the password field: the butterknife base class drops rapid repeat
 * taps and passes one click to ProfileActivity.onPasswordClicked, which opens the password-change
 * screen.
 */
package com.allara.foodbasics.feature.account.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PasswordClickListener extends DebouncingOnClickListener {
    public final ProfileActivity activity;

    public PasswordClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onPasswordClicked();
    }
}
