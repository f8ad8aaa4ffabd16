package refresh;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

/**
 * Posts true every few seconds while it has an active observer; refresh starts the wait over, so
 * the next tick comes a full period after the call.
 */
public final class Refresher extends LiveData<Boolean> {
    public final long periodMillis;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // setValue must run on the main thread, which is why the handler uses the main looper.
            setValue(true);
            // Reposts itself, so ticks repeat every period until the callback is removed.
            handler.postDelayed(this, periodMillis);
        }
    };

    public Refresher(long periodMillis) {
        this.periodMillis = periodMillis;
    }

    public final void refresh() {
        handler.removeCallbacks(tick);
        // Without an active observer this only cancels; onActive restarts the wait.
        if (hasActiveObservers()) {
            handler.postDelayed(tick, periodMillis);
        }
    }

    @Override
    protected void onActive() {
        // The first tick comes one period later, not at once: with 5000 ms, true arrives after 5
        // s.
        handler.postDelayed(tick, periodMillis);
    }

    @Override
    protected void onInactive() {
        handler.removeCallbacks(tick);
    }
}
