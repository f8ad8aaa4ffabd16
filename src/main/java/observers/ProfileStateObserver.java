/*
 * Drives the activity's dialog field from a Boolean LiveData: a true value builds, shows and
 * stores a new progress dialog, so a later false or null dismisses that same dialog.
 */
package observers;

import androidx.lifecycle.Observer;

import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.allara.foodbasics.ui.ProgressDialogBuilder;

/**
 * Loading observer of the profile screen: true shows the progress dialog, anything else dismisses
 * it.
 */
public final class ProfileStateObserver implements Observer<Boolean> {
    public final int kind;
    public final ProfileActivity activity;

    public ProfileStateObserver(int kind, ProfileActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean loading) {
        // A null value counts as not loading and takes the dismiss branch.
        if (loading != null && loading) {
            activity.dialog = new ProgressDialogBuilder(activity).show();
        } else if (activity.dialog != null) {
            activity.dialog.dismiss();
        }
    }
}
