package webview;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;

/**
 * The generated component is cast to this type to inject a WebViewActivity.
 */
public interface WebViewActivityInjector {
    /**
     * Fills the activity's injected members; WebViewActivityBase calls it only once.
     */
    void injectWebViewActivity(WebViewActivity activity);
}
