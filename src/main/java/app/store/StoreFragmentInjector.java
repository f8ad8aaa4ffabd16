package app.store;

/**
 * Injects StoreFragment, which has no fields to fill.
 */
public interface StoreFragmentInjector {
    /**
     * Takes no fragment, as there is nothing to inject into it.
     */
    void inject();
}
