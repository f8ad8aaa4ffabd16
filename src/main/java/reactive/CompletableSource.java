/*
 * Single-method source that delivers completion signals to a CompletableObserver.
 */
package reactive;

@FunctionalInterface
public interface CompletableSource {

    void subscribe(CompletableObserver co);

}
