/*
 * Runs tasks on an Android Handler's thread as a Scheduler. Direct schedule calls and
 * HandlerWorker both wrap each task in a ScheduledRunnable, send it as a Message and return it as
 * the Disposable that removes the pending callback. A worker also tags its messages with itself so
 * dispose can drop all of them at once. When async is set, each message is marked asynchronous.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import app.disposables.Disposable;
import app.internal.EmptyDisposable;
import app.plugins.Plugins;
import app.reactive.Scheduler;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;
    /**
     * When true, messages are marked asynchronous, which lets them pass the Looper's
     * synchronization barriers instead of waiting behind them.
     */
    public final boolean async;

    public HandlerScheduler(Handler handler, boolean async) {
        this.handler = handler;
        this.async = async;
    }

    @Override
    public Scheduler.Worker createWorker() {
        return new HandlerWorker(handler, async);
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable schedule(Runnable run, TimeUnit unit) {
        if (run == null) throw new NullPointerException("run == null");
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        Message message = Message.obtain(handler, scheduled);
        if (async) {
            MessageAccessHelper.setAsynchronous(message);
        }
        handler.sendMessageDelayed(message, unit.toMillis(0));

        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;
        public final boolean async;

        /**
         * Volatile because dispose may be called on a thread other than the one scheduling.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler, boolean async) {
            this.handler = handler;
            this.async = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) throw new NullPointerException("run == null");
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (async) {
                MessageAccessHelper.setAsynchronous(message);
            }

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }

        /**
         * The flag is set before removal, so a concurrent schedule either sees it at its first
         * check or removes its own message at the re-check.
         */
        @Override
        public void dispose() {
            disposed = true;
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    /**
     * Wrapper that is both the posted callback and its cancel handle: dispose removes any pending
     * posts of this object from the handler.
     */
    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public void dispose() {

            handler.removeCallbacks(this);

        }

        /**
         * A failure in the task goes to Plugins.onError instead of propagating out of the
         * Handler's message dispatch.
         */
        @Override
        public void run() {
            try {
                task.run();
            } catch (Throwable t) {
                Plugins.onError(t);
            }
        }
    }
}
