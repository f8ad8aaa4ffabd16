package webview

/**
 * Event sent by the web page through the `_mobileAppTrackEvent` JavaScript interface.
 *
 */
class AnalyticsEvent : WebEvent()
