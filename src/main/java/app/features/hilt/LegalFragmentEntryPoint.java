package app.features.hilt;

/**
 * Declares the argument-free hook that LegalFragmentBase calls on the fragment component at first
 * attach.
 */
public interface LegalFragmentEntryPoint {
    void inject();
}
