/*
 * Dialog button handler that closes the dialog in which the button was clicked, whichever button
 * that is.
 */
package app.summary;

import android.view.View;

import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;
import com.allara.foodbasics.ui.DialogManager;

public final class DismissDialogClickListener implements DialogManager.DialogClickListener {
    @Override
    public final void onButtonClick(View view, androidx.appcompat.app.AlertDialog dialog) {
        int DEFAULT_VALUE = SummaryActivity.DEFAULT_VALUE;
        dialog.dismiss();
    }
}
