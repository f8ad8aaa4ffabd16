package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of a fragment that knows whether the fragment is paused; destroy drops
 * everything still queued.
 */
public final class FragmentHelper extends Handler {
    public boolean paused;

    public FragmentHelper() {
        super(Looper.getMainLooper());
    }

    public final synchronized void resume() {
        paused = false;
    }

    public final void destroy() {
        removeCallbacksAndMessages(null);
    }
}
