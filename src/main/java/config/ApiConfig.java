package config;

/**
 * Base URLs of the servers the app talks to. The Java system property "foodbasics.server" (for
 * example "http://127.0.0.1:12345/") points them all at one local server: the REST API at
 * "<server>api/v2/", the flyer API at "<server>", the identity API at "<server>identity/" and the
 * analytics host at "<server>analytics/". Without the property each keeps its own host.
 */
public final class ApiConfig {

    public static final String SERVER_PROPERTY = "foodbasics.server";

    /** Host of the identity SDK's API (NetworkApi). */
    public static final String IDENTITY_URL = "https://app.calsato.com/";

    private ApiConfig() {
    }

    /**
     * The URL to use for a service: "<server><path>" when "foodbasics.server" is set, else
     * defaultUrl unchanged.
     *
     * @param path        "api/v2/", "" (flyer), "identity/" or "analytics/"
     * @param defaultUrl  the service's own base URL
     */
    public static String serverUrl(String path, String defaultUrl) {
        // Read on every call, so setting the property later affects URLs built afterwards.
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty property counts as unset, so the default URL is used.
        if (server == null || server.isEmpty()) {
            return defaultUrl;
        }
        // A slash is added only when missing, so "host" and "host/" with path "api/v2/" both give
        // "host/api/v2/".
        return (server.endsWith("/") ? server : server + "/") + path;
    }

    /** Base URL of the identity API (NetworkApi). */
    public static String getBaseUrl() {
        return serverUrl("identity/", IDENTITY_URL);
    }
}
