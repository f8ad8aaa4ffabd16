/*
 * Callbacks for the subscription, items and errors; it declares no completion callback.
 */
package reactive;

import app.disposables.Disposable;

public interface ItemSubscriber<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

}
