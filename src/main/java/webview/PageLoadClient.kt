/*
 * Runs `WebViewFragment.loadInjectedScript` both when a page starts loading and when it finishes.
 * This tracking script is injected at both points.
 */
package webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Web View Client used within the web view that holds the webpage.
 *
 */
class PageLoadClient(private val fragment: WebViewFragment) : WebViewClient() {

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        WebViewFragment.loadInjectedScript(fragment)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        WebViewFragment.loadInjectedScript(fragment)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // The URL is loaded again in this same web view.
        view.loadUrl(url)
        // Returning false also lets the web view continue the navigation itself.
        return false
    }

}
