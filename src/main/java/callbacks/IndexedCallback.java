/*
 * Observes the complete-account screen's loading flag and keeps that screen's loadingDialog field
 * in step with it.
 */
package callbacks;

import androidx.lifecycle.Observer;

import com.allara.foodbasics.feature.account.complete.CompleteAccountActivity;
import com.allara.foodbasics.ui.ProgressDialogBuilder;

/**
 * Loading observer of the complete-account screen: true shows the progress dialog, anything else
 * dismisses it.
 */
public final class IndexedCallback implements Observer<Boolean> {
    public final int kind;
    public final CompleteAccountActivity activity;

    public IndexedCallback(int kind, CompleteAccountActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Boolean loading) {
        // A null value counts as not loading. Each true creates a new dialog and stores it,
        // replacing the reference to any earlier one.
        if (loading != null && loading) {
            activity.loadingDialog = new ProgressDialogBuilder(activity).show();
        } else if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
