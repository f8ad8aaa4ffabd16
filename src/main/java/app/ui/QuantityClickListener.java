/*
 * Dialog button handler that reports a fixed quantity, chosen when the listener is built,
 * whichever button index is clicked.
 */
package app.ui;

import android.content.DialogInterface;

import com.allara.foodbasics.feature.grocery_list.QuantityChangeListener;

public final class QuantityClickListener implements DialogInterface.OnClickListener {
    public final NotificationDialog.Listener listener;
    /**
     * Fixed at construction, so every click sends this same quantity.
     */
    public final int value;

    public QuantityClickListener(QuantityChangeListener listener, int value) {
        this.listener = listener;
        this.value = value;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((QuantityChangeListener) listener).onQuantityChanged(value);
    }
}
