// Injected into each page shown in the app's web view. The page reports a tracking event with
// window.mobileAppTrackEvent(name, params); it reaches the app as JSON through the
// _mobileAppTrackEvent bridge. Events pushed to a Google Tag Manager dataLayer are forwarded too.
(function () {
    if (window.mobileAppTrackEvent || typeof _mobileAppTrackEvent === 'undefined') {
        return;
    }
    window.mobileAppTrackEvent = function (name, params) {
        _mobileAppTrackEvent.postMessage(JSON.stringify({ name: name, params: params || {} }));
    };
    var dataLayer = window.dataLayer = window.dataLayer || [];
    var push = dataLayer.push;
    dataLayer.push = function (entry) {
        if (entry && entry.event) {
            var params = {};
            for (var key in entry) {
                if (key !== 'event') {
                    params[key] = String(entry[key]);
                }
            }
            window.mobileAppTrackEvent(entry.event, params);
        }
        return push.apply(dataLayer, arguments);
    };
})();
