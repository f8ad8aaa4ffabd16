package settings;

/**
 * Entry point of fragments that have no fields to fill.
 */
public interface SettingsFragmentInjector {
    /**
     * Invoked on the generated component after it is cast to this type.
     */
    void injectSimpleFragment();
}
