package webview

/**
 * Forwards the events sent by the web page to the fragment's event stream.
 *
 */
class TrackEventHandler constructor(private val fragment: WebViewFragment) : (AnalyticsEvent) -> Unit {

    /**
     * Propagates the web page's events.
     *
     * @param event Web page's event.
     */
    override fun invoke(event: AnalyticsEvent) {
        // Called on the WebView's bridge thread, not the main thread; observeOn switches threads
        // later.
        fragment.events.onNext(event)
    }

}
