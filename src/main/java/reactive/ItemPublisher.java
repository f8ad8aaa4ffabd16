/*
 * Single-method source that pushes items of type T to an ItemSubscriber.
 */
package reactive;

@FunctionalInterface
public interface ItemPublisher<T> {

    void subscribe(ItemSubscriber<? super T> s);

}
