/*
 * Debounced click handler for the logout button: repeat taps are dropped and one click reaches
 * ProfileActivity.signOut, which asks for confirmation.
 */
package com.allara.foodbasics.feature.account.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SignOutClickListener extends DebouncingOnClickListener {
    public final ProfileActivity activity;

    public SignOutClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.signOut();
    }
}
