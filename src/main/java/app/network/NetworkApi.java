package app.network;

/**
 * Retrofit interface of the identity API (base URL from config.ApiConfig.getBaseUrl()), handed
 * to CalsaToManager. No request is sent through it anywhere in this source tree, so it declares no
 * endpoint.
 */
public interface NetworkApi {
}
