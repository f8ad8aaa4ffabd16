/*
 * LiveData for one-shot events. setEvent marks a value pending, and each observer is wrapped in
 * ObserverWrapper, which delivers only pending values and then clears the flag, so a value reaches
 * just the first observer notified.
 */
package app.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class EventLiveData<T> extends LiveData<T> {
    public boolean pending;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new ObserverWrapper(this, observer));
    }

    public void setEvent(T value) {
        pending = true;
        setValue(value);
    }
}
