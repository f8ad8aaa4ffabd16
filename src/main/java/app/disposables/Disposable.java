/*
 * A resource or subscription that is released by calling dispose.
 */
package app.disposables;

public interface Disposable {
    void dispose();
}
