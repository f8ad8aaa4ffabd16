package com.allara.foodbasics.feature.account.complete;

import androidx.lifecycle.Observer;

import com.allara.foodbasics.feature.account.profile.ProfileActivity;

/**
 * Profile observers of the account screens; kind selects the branch and target is the screen.
 */
public final class Dispatcher implements Observer {
    public final int kind;
    public final Object target;

    public Dispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onChanged(Object obj) {
        // Kind 0 takes a CompleteAccountActivity and a Boolean. Every other kind takes a
        // ProfileActivity, whose value is not read.
        switch (kind) {
            case 0: {
                // The submit button follows the validity of the profile being completed.
                Boolean valid = (Boolean) obj;
                ((CompleteAccountActivity) target).signUpButton.setEnabled(valid != null && valid);
                return;
            }
            default:
                // The menu shows the profile's clipped count, so it is rebuilt for a new profile.
                ((ProfileActivity) target).invalidateOptionsMenu();
                return;
        }
    }
}
