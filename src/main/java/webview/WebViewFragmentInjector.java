package webview;

/**
 * The generated component is cast to this type to inject a WebViewFragment.
 */
public interface WebViewFragmentInjector {
    /**
     * Fills the fragment's injected members from the generated component.
     */
    void injectWebViewFragment(WebViewFragment fragment);
}
