package app.util;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

/**
 * Main-thread handler of a fragment that knows whether the fragment is paused; destroy drops
 * everything still queued. Work given to runWhenReady waits until its key is set ready (for
 * example 61, a location received) and runs only while not paused; paused work runs on resume.
 */
public final class FragmentHelper extends Handler {
    public boolean paused;
    public final SparseBooleanArray ready = new SparseBooleanArray();
    public final SparseArray<ArrayList<Runnable>> waiting = new SparseArray<>();

    public FragmentHelper() {
        super(Looper.getMainLooper());
    }

    public final synchronized void runWhenReady(int key, Runnable runnable) {
        if (ready.get(key) && !paused) {
            post(runnable);
            return;
        }
        ArrayList<Runnable> list = waiting.get(key);
        if (list == null) {
            list = new ArrayList<>();
            waiting.put(key, list);
        }
        list.add(runnable);
    }

    public final synchronized void setReady(int key) {
        ready.put(key, true);
        if (!paused) {
            runWaiting(key);
        }
    }

    public final synchronized void resume() {
        paused = false;
        for (int i = waiting.size() - 1; i >= 0; i--) {
            int key = waiting.keyAt(i);
            if (ready.get(key)) {
                runWaiting(key);
            }
        }
    }

    public final void destroy() {
        removeCallbacksAndMessages(null);
    }

    private void runWaiting(int key) {
        ArrayList<Runnable> list = waiting.get(key);
        if (list != null) {
            waiting.remove(key);
            for (Runnable runnable : list) {
                post(runnable);
            }
        }
    }
}
