package reactive;

import streams.StreamSubscriber;
import streams.StreamSubscription;

/**
 * Adds no methods; onSubscribe is only redeclared from StreamSubscriber.
 */
public interface FlowableSubscriber<T> extends StreamSubscriber<T> {

    @Override
    void onSubscribe(StreamSubscription s);

}
