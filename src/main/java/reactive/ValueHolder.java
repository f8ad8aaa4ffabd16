/*
 * Empty abstract generic class with type parameter T; it declares no members.
 */
package reactive;

public abstract class ValueHolder<T> {

}
