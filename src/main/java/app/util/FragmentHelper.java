package app.util;

import scheduler.TaskScheduler;

/**
 * Main-thread handler of a fragment that knows whether the fragment is paused; destroy drops
 * everything still queued. Work given to runWhenReady waits until its key is set ready (for
 * example 61, a location received) and runs only while not paused; paused work runs on resume.
 * It is the map's TaskScheduler under the names the fragment code calls.
 */
public final class FragmentHelper extends TaskScheduler {
    /**
     * Names only: each method passes straight to TaskScheduler, so its ordering and pause rules
     * apply unchanged.
     */
    public final void runWhenReady(int key, Runnable runnable) {
        schedule(key, runnable);
    }

    public final void setReady(int key) {
        release(key);
    }

    /**
     * Call when the fragment is destroyed; queued work is dropped and never runs.
     */
    public final void destroy() {
        cancelAll();
    }
}
