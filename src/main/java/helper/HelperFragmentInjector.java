package helper;

/**
 * Entry point of fragments that have no fields to fill.
 */
public interface HelperFragmentInjector {
    /**
     * Invoked on the generated component after it is cast to this type.
     */
    void injectBareFragment();
}
