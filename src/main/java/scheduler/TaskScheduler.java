/*
 * Queues runnables per int key in waiting until release marks that key in released. Release and
 * resume then post each queued runnable to the main looper and drop that key's list. schedule on a
 * released key while not paused posts at once. For example, schedule(60, r) before release(60)
 * queues r, and release(60) posts it. The public methods are synchronized, so calls from any
 * thread see one consistent queue.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.ArrayList;

/**
 * Runs work on the main thread once the key it waits for has been released (for example 60, the
 * map being ready), and only while not paused; paused work runs on resume.
 */
public class TaskScheduler extends Handler {
    /**
     * Only resume clears this; while it is true, schedule and release queue work instead of
     * posting it.
     */
    public boolean paused;
    public final SparseBooleanArray released = new SparseBooleanArray();
    public final SparseArray<ArrayList<Runnable>> waiting = new SparseArray<>();

    public TaskScheduler() {
        super(Looper.getMainLooper());
    }

    public final synchronized void schedule(int key, Runnable runnable) {
        if (released.get(key) && !paused) {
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

    public final synchronized void release(int key) {
        released.put(key, true);
        if (!paused) {
            runWaiting(key);
        }
    }

    public final synchronized void resume() {
        paused = false;
        // Iterates backwards because runWaiting removes the key from waiting, which would shift
        // the later indices.
        for (int i = waiting.size() - 1; i >= 0; i--) {
            int key = waiting.keyAt(i);
            if (released.get(key)) {
                runWaiting(key);
            }
        }
    }

    public final synchronized void cancelAll() {
        waiting.clear();
        // Also drops runnables already posted but not yet run. Released keys stay released, so a
        // later schedule on them still posts at once.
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
