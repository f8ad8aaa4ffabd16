/*
 * Debounced click handler for the delete button: butterknife's base class drops rapid repeat taps
 * and passes one click to ProfileActivity.deleteAccount, which opens the account-deletion screen.
 */
package com.allara.foodbasics.feature.account.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DeleteAccountClickListener extends DebouncingOnClickListener {
    public final ProfileActivity activity;

    public DeleteAccountClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.deleteAccount();
    }
}
