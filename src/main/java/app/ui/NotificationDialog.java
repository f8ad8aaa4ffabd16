/*
 * Builds and shows the dialog asking the user to turn on notifications. Yes opens the notification
 * settings through DialogClickListener mode 0, and the dismiss button's wording depends on a
 * stored popup count. Also declares the callback used to pass on a chosen quantity.
 */
package app.ui;

import androidx.appcompat.app.AlertDialog;

import com.metro.foodbasics.R;

import drabezo.AppPreferences;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public final class NotificationDialog {
    public static void showNotificationDialog(ViewComponentManager.FragmentContextWrapper context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.notification_dialog_title);
        builder.setMessage(R.string.notification_dialog_message);

        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(context);
        }
        AppPreferences appPreferences = AppPreferences.instance;
        // The count is only read here. If the key is missing it counts as 0. At exactly 4 the
        // dismiss button uses the no string instead of the later string.
        int notificationPopupCount = appPreferences.getPreferences().getInt("notification_popup_count", 0);
        builder.setNegativeButton((notificationPopupCount == 4) ? R.string.no : R.string.notification_dialog_later, null);
        builder.setPositiveButton(R.string.yes, new DialogClickListener(context, 0));
        builder.show();
    }

    public interface Listener {
        /**
         * Implemented by the quantity listeners that NumberPickerClickListener and
         * QuantityClickListener call when a dialog button is clicked.
         */
        void onQuantityChanged(int quantity);
    }
}
