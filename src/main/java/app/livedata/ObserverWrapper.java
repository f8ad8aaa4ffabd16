/*
 * Forwards a change to the wrapped observer only while the EventLiveData is pending, then clears
 * the flag. Later deliveries of the same value, such as after the observer becomes active again,
 * are dropped.
 */
package app.livedata;

import androidx.lifecycle.Observer;

public final class ObserverWrapper implements Observer {
    public final Object target;
    public final Object listener;

    public ObserverWrapper(Object target, Object listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onChanged(Object obj) {
        EventLiveData target = (EventLiveData) this.target;
        Observer listener = (Observer) this.listener;
        if (target.pending) {
            listener.onChanged(obj);
        }
        target.pending = false;
    }
}
