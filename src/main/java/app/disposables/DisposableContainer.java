/*
 * Holds disposables that can be added, removed, or removed and disposed.
 */
package app.disposables;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
