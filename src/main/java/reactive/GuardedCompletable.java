/*
 * Base for completable sources. subscribe rejects a null observer, then runs subscribeActual. A
 * NullPointerException passes through unchanged and fatal errors are rethrown. Any other throwable
 * is reported to RxJavaPlugins.onError, then thrown as the cause of a NullPointerException.
 */
package reactive;

import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.Objects;

public abstract class GuardedCompletable implements CompletableSource {

    @Override
    public final void subscribe(CompletableObserver observer) {
        Objects.requireNonNull(observer, "observer is null");

        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }

    public abstract void subscribeActual(CompletableObserver observer);

}
