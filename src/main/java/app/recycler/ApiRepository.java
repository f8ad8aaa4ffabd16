package app.recycler;

import a5.l_2;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import app.network.FoodBasicsApi;

import i4.k_2;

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

    public abstract k_2 create();

    public ApiRepository(FoodBasicsApi api) {
        pool = new WeakReference<>(api);
    }

    public final FoodBasicsApi getReference() {
        return ((WeakReference<FoodBasicsApi>) pool).get();
    }

    public ApiRepository() {
        // reads l_2 before the pool is created
        char[] chars = l_2.a;
        pool = new ArrayDeque<>(20);
    }

    public final k_2 acquire() {
        // An empty pool yields null, so a new model is created.
        final k_2 cached = ((Queue<k_2>)pool).poll();

        return cached == null ? create() : cached;
    }

    public final void release(k_2 model) {
        // The pool is capped at 20; models released beyond that are dropped.
        if (((Queue<k_2>) pool).size() < 20) {
            ((Queue<k_2>) pool).offer(model);
        }
    }

    public ApiRepository(FrameLayout frame) {
        pool = frame;
        ButterKnife.a(frame, this);
    }
}
