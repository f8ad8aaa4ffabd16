/*
 * Observer shared by two ProfileActivity streams, its behaviour picked by type: 0 puts a message's
 * description into the error view or clears it, any other value rebinds the form when a non-null
 * profile arrives.
 */
package com.allara.foodbasics.feature.account.profile;

import androidx.lifecycle.Observer;

import com.allara.foodbasics.model.Message;
import com.allara.foodbasics.model.UserProfile;

public final class ProfileObserver implements Observer {
    public final int type;
    public final ProfileActivity activity;

    public ProfileObserver(ProfileActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object arg) {
        switch (type) {
            case 0:
                final Message message = (Message) arg;
                // A null message and a null description both clear the error text.
                if (message != null && message.getDescription(activity) != null) {
                    activity.errorView.setText(message.getDescription(activity));
                } else {
                    activity.errorView.setText(null);
                }
                return;
            default:
                final UserProfile profile = (UserProfile) arg;
                if (profile != null) {
                    activity.binding.setViewModel(activity.viewModel);
                    // Pushes the new values to the views at once instead of waiting for the next
                    // frame.
                    activity.binding.executePendingBindings();
                }
                return;
        }
    }
}
