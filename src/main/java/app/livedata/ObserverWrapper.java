package app.livedata;

import androidx.lifecycle.Observer;

import eb.x_2;

import x6.k_2;

public final class ObserverWrapper implements Observer, z6.a_2.a_3, m8.a_2 {
    public final Object target;
    public final Object listener;

    public ObserverWrapper(Object target, Object listener) {
        this.target = target;
        this.listener = listener;
    }

    @Override
    public Object d() {
        k_2 target = (k_2) this.target;
        Iterable iterable = (Iterable) this.listener;
        target.c.g(iterable);
        return null;
    }

    @Override
    public Object e(m8.g task) {
        x_2 target = (x_2) this.target;
        String key = (String) this.listener;
        // The key is removed under the target's lock, and the task is returned unchanged.
        synchronized (target) {
            target.b.remove(key);
            return task;
        }
    }

    /**
     * A value passes only while the EventLiveData is pending, and the flag is then cleared. A
     * value re-sent to a re-attached observer is dropped. The flag is shared, so with two
     * observers only the first one sees the event.
     */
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
