/*
 * Empty generic interface with type parameter T; it declares no methods.
 */
package reactive;

public interface FlowableTransformer<T> {

}
