/*
 * Builds the main-thread Scheduler once, when the class is initialized, and exposes it through
 * getScheduler. createHandlerScheduler turns a Looper into a HandlerScheduler, using asynchronous
 * messages only where setAsynchronous is available. MainHolder initializes the main-looper
 * instance on first access to its field.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.errors.ErrorUtils;
import app.functions.Function;
import app.geo.GeoUtils;
import app.reactive.Scheduler;
import app.tasks.SwitchCallable;

public final class MainScheduler {
    public static final Scheduler scheduler;

    static {
        // An installed init handler, if any, supplies the scheduler instead of the callable itself.
        SwitchCallable callable = new SwitchCallable(1);
        Function initHandler = GeoUtils.mainThreadSchedulerHandler;
        Scheduler created;
        // A null result on either path throws NullPointerException, and an exception from the
        // callable or the handler goes through ErrorUtils.wrap; either way the failure escapes the
        // static initializer and class initialization fails.
        if (initHandler == null) {
            try {
                created = (Scheduler) callable.call();
                if (created == null) {
                    throw new NullPointerException("Scheduler Callable returned null");
                }
            } catch (Throwable e) {
                throw ErrorUtils.wrap(e);
            }
        } else {
            Object result;
            try {
                result = initHandler.apply(callable);
            } catch (Throwable e) {
                throw ErrorUtils.wrap(e);
            }
            created = (Scheduler) result;
            if (created == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
        }
        scheduler = created;
    }

    @SuppressLint("NewApi")
    public static HandlerScheduler createHandlerScheduler(Looper looper) {
        boolean async = true;
        if (Build.VERSION.SDK_INT < 22) {
            // Older releases may lack Message.setAsynchronous; fall back to plain messages then.
            Message message = Message.obtain();
            try {
                MessageAccessHelper.setAsynchronous(message);
            } catch (NoSuchMethodError ignored) {
                async = false;
            }
            message.recycle();
        }

        return new HandlerScheduler(new Handler(looper), async);
    }

    /**
     * The static initializer never assigns null, so the check only guards the field itself.
     */
    public static Scheduler getScheduler() {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return scheduler;
    }

    /**
     * Holder class: handlerScheduler is created when this class is first used, not when
     * MainScheduler is loaded.
     */
    public static final class MainHolder {
        public static final HandlerScheduler handlerScheduler =
            createHandlerScheduler(Looper.getMainLooper());
    }

}
