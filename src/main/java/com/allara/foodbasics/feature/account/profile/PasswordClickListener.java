package com.allara.foodbasics.feature.account.profile;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Forwards password-row clicks, debounced, to onPasswordClicked.
 */
public final class PasswordClickListener extends DebouncingClickListener {
    public final ProfileActivity activity;

    public PasswordClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        activity.onPasswordClicked();
    }
}
