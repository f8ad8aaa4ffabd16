/*
 * Callbacks for a source that signals only completion or an error, with no values.
 */
package reactive;

import app.disposables.Disposable;

public interface CompletableObserver {

    void onSubscribe(Disposable d);

    void onComplete();

    void onError(Throwable e);

}
