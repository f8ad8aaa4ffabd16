/*
 * Groups disposables so they can be added, removed, cleared or disposed together. The set is
 * created lazily and only changed under this object's monitor, while the volatile disposed flag
 * allows early exits without locking. Disposing or clearing detaches the set under the lock and
 * disposes its members afterwards, outside it. Once disposed, the container disposes anything
 * added instead of storing it.
 */
package app.disposables;

import checks.Checks;

import io.reactivex.rxjava3.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rxutil.HashSetTable;
import rxutil.ThrowableUtil;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    // guarded by this
    public HashSetTable<Disposable> disposables;
    /**
     * Once true it is never reset; clear() leaves it false so the container stays usable.
     */
    public volatile boolean disposed;

    /**
     * Disposes every element of the given set, wrapping failures into
     * CompositeException.
     */
    public static void disposeAll(HashSetTable set) {
        if (set == null) {
            return;
        }
        // Errors are gathered so every member gets disposed before anything is thrown. A single
        // error goes through wrapOrThrow, while several become one CompositeException.
        List list = null;
        for (Object obj : set.keys) {
            if (obj instanceof Disposable) {
                try {
                    ((Disposable) obj).dispose();
                } catch (Throwable error) {
                    Checks.throwIfFatal(error);
                    if (list == null) {
                        list = new ArrayList();
                    }
                    list.add(error);
                }
            }
        }
        if (list != null) {
            if (list.size() == 1) {
                throw ThrowableUtil.wrapOrThrow((Throwable) list.get(0));
            }
            throw new CompositeException(list);
        }
    }

    @Override // app.disposables.DisposableContainer
    public final boolean remove(Disposable disposable) {
        Objects.requireNonNull(disposable, "disposable is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            HashSetTable<Disposable> set = this.disposables;
            if (set != null) {
                // Open-addressing lookup with linear probing.
                Object[] array = set.keys;
                int mask = set.mask;
                // The hash must be mixed and masked exactly as the table places entries, otherwise
                // present elements would be missed.
                int hash = disposable.hashCode() * -1640531527;
                int index = (hash ^ (hash >>> 16)) & mask;
                Object obj = array[index];
                if (obj != null) {
                    if (obj.equals(disposable)) {
                        set.removeEntry(index, mask, array);
                        return true;
                    }
                    // Linear probing: with mask 15, a miss at slot 15 wraps to slot 0. The first
                    // null slot ends the search with false.
                    while (true) {
                        int next = (index + 1) & mask;
                        obj = array[next];
                        if (obj == null) {
                            return false;
                        }
                        if (obj.equals(disposable)) {
                            set.removeEntry(next, mask, array);
                            return true;
                        }
                        index = next;
                    }
                }
            }
            return false;
        }
    }

    @Override // app.disposables.DisposableContainer
    public final boolean removeAndDispose(Disposable disposable) {
        // Disposes only an element that was actually present, so a missing or already removed one
        // is left untouched.
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        if (disposed) {
            return;
        }
        HashSetTable<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the set detached under the lock, so a racing add sees disposed
            // and disposes its argument instead of storing it.
            this.disposed = true;
            set = this.disposables;
            this.disposables = null;
        }
        // Members are disposed after the monitor is released, so their dispose code runs without
        // holding this object's lock.
        disposeAll(set);
    }

    @Override // app.disposables.DisposableContainer
    public final boolean add(Disposable disposable) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    HashSetTable<Disposable> set = this.disposables;
                    if (set == null) {
                        set = new HashSetTable<>();
                        this.disposables = set;
                    }
                    set.add(disposable);
                    return true;
                }
            }
        }
        // Reached only once the container is disposed. The argument is disposed at once and false
        // tells the caller it was not stored.
        disposable.dispose();
        return false;
    }

    public final void clear() {
        if (disposed) {
            return;
        }
        HashSetTable<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = this.disposables;
            // Unlike dispose(), the disposed flag stays false, so a later add starts a fresh set.
            this.disposables = null;
        }
        disposeAll(set);
    }
}
