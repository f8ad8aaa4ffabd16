/*
 * Base for flowables. subscribe runs subscribeActual and lets a NullPointerException through.
 * Exceptions.throwIfFatal rethrows fatal errors. Any other throwable goes to RxJavaPlugins.onError
 * and is then thrown as the cause of a NullPointerException.
 */
package reactive;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

public abstract class GuardedFlowable<T> {

    public static final int BUFFER_SIZE;

    static {
        // Reads the rx3.buffer-size system property with a default of 128 and a floor of 1, so 0
        // or a negative value yields 1.
        BUFFER_SIZE = Math.max(1, Integer.getInteger("rx3.buffer-size", 128));
    }

    public final void subscribe(FlowableSubscriber<? super T> s) {

        try {
            subscribeActual(s);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(ex);
            throw npe;
        }

    }

    public abstract void subscribeActual(Subscriber<? super T> s);

}
