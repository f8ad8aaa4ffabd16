package app.recycler;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import app.network.FoodBasicsApi;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Holds one of three things: a pool that reuses created resources,
 * a weak reference, or a view bound using {@link ButterKnife}.
 */
public abstract class ApiRepository {

    /**
     * Holds a WeakReference, an ArrayDeque or a FrameLayout, depending on the constructor used.
     * getReference, acquire/release and the bound view each cast to their own type.
     */
    public final Object pool;

    /**
     * Creates a new pooled model; only pooling subclasses override it.
     */
    public Object create() {
        throw new UnsupportedOperationException();
    }

    public ApiRepository(FoodBasicsApi api) {
        pool = new WeakReference<>(api);
    }

    public final FoodBasicsApi getApi() {
        return ((WeakReference<FoodBasicsApi>) pool).get();
    }

    public ApiRepository() {
        pool = new ArrayDeque<>(20);
    }

    public final Object acquire() {
        // An empty pool yields null, so a new model is created.
        final Object cached = ((Queue<Object>)pool).poll();

        return cached == null ? create() : cached;
    }

    public final void release(Object model) {
        // The pool is capped at 20; models released beyond that are dropped.
        if (((Queue<Object>) pool).size() < 20) {
            ((Queue<Object>) pool).offer(model);
        }
    }

    public ApiRepository(FrameLayout frame) {
        pool = frame;
        ButterKnife.bind(this, frame);
    }
}
