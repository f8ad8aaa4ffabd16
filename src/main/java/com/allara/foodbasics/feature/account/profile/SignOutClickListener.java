package com.allara.foodbasics.feature.account.profile;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Forwards logout clicks, debounced, to signOut, which asks for confirmation.
 */
public final class SignOutClickListener extends DebouncingClickListener {
    public final ProfileActivity activity;

    public SignOutClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        activity.signOut();
    }
}
