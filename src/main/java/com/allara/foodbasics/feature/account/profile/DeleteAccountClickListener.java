package com.allara.foodbasics.feature.account.profile;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Forwards delete clicks, debounced, to deleteAccount.
 */
public final class DeleteAccountClickListener extends DebouncingClickListener {
    public final ProfileActivity activity;

    public DeleteAccountClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View v) {
        activity.deleteAccount();
    }
}
