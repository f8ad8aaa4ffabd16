/*
 * Dialog button handler that reads the number picker's current value on each click and reports it
 * to the quantity listener.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import com.allara.foodbasics.feature.grocery_list.QuantityChangeListener;

public final class NumberPickerClickListener implements DialogInterface.OnClickListener {
    /**
     * Declared with the general listener type. The constructor stores only a
     * QuantityChangeListener, which is why onClick can cast back to it.
     */
    public final NotificationDialog.Listener listener;
    public final NumberPicker picker;

    public NumberPickerClickListener(QuantityChangeListener listener, NumberPicker picker) {
        this.listener = listener;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Read at click time, so it is the last value the user scrolled to, not the value when the
        // dialog opened.
        int quantity = picker.getValue();
        ((QuantityChangeListener) listener).onQuantityChanged(quantity);
    }
}
