/*
 * Callbacks for the subscription, each item, an error and completion.
 */
package reactive;

import app.disposables.Disposable;

public interface ItemObserver<T> {

    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();

}
