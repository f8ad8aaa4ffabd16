package consumers;

import android.util.Log;

import app.base.BaseActivity;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumers of the app event bus for BaseActivity: kind 0 shows or closes the maintenance screen,
 * kind 1 logs a failure of the bus.
 */
public final class EventConsumer implements Consumer<Object> {
    public final int kind;
    public final BaseActivity activity;

    public EventConsumer(int kind, BaseActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        // Any kind other than 0 is treated as an error, so value must then be a Throwable or the
        // cast throws.
        switch (kind) {
            case 0:
                activity.showMaintenanceScreen((Boolean) value);
                break;
            default:
                Throwable error = (Throwable) value;
                Log.e(activity.getClass().getSimpleName(), error.getMessage(), error);
                break;
        }
    }
}
