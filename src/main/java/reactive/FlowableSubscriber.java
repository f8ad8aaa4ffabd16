package reactive;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Adds no methods; onSubscribe is only redeclared from Subscriber.
 */
public interface FlowableSubscriber<T> extends Subscriber<T> {

    @Override
    void onSubscribe(Subscription s);

}
