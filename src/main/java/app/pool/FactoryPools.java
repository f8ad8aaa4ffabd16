/*
 * Object pools that create instances on demand. FactoryPool takes an instance from its backing
 * pool and falls back to its Factory when the pool returns null. On release it runs the Resetter
 * before handing the instance back to the pool. For Poolable instances, the verifier's a field is
 * cleared on acquire and set on release. create builds a pool of the given size with a resetter
 * that does nothing.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object obj) {
        }
    };

    public interface Factory<T> {
        T create();
    }

    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Pools.Pool<T> pool;
        public final Resetter<T> resetter;

        public FactoryPool(m0.e_2 pool, Factory<T> factory, Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T instance = this.pool.acquire();
            if (instance == null) {
                instance = this.factory.create();
                // 2 is Log.VERBOSE; each instance created because the backing pool returned null
                // is logged with its class.
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + instance.getClass());
                }
            }
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().a = false;
            }
            return instance;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((Poolable) instance).getStateVerifier().a = true;
            }
            // The resetter runs before the instance goes back into the pool, whether or not the
            // pool accepts it.
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }
    }

    public interface Poolable {
        b5.d_2.a_2 getStateVerifier();
    }

    public interface Resetter<T> {
        void reset(T instance);
    }

    public static <T extends Poolable> FactoryPool<T> create(int size, Factory<T> factory) {
        return new FactoryPool(new m0.e_2(size), factory, NO_OP_RESETTER);
    }
}
