package reactive;

import core.ErrorChecks;
import plugins.ErrorReporter;

import java.util.Objects;

/**
 * Only NullPointerException leaves subscribe; other throwables are reported, then rethrown wrapped
 * in one.
 */
public abstract class GuardedCompletable implements CompletableSource {

    @Override
    public final void subscribe(CompletableObserver observer) {
        Objects.requireNonNull(observer, "observer is null");

        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            // throwIfFatal runs first, so whatever it rethrows skips both reporting and wrapping.
            ErrorChecks.throwIfFatal(ex);
            ErrorReporter.report(ex);
            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }

    public abstract void subscribeActual(CompletableObserver observer);

}
