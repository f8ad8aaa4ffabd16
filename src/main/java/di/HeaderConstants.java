package di;

/**
 * Header names and the app token the REST server expects on each request. The token's value is
 * not part of this source tree, so it is sent empty.
 */
public enum HeaderConstants {
    /**
     * Each constant holds a header name or value; use getValue(), since name() gives the
     * constant's identifier.
     */
    tokenHeaderName("X-Api-Token"),
    tokenHeaderValue(""),
    platformHeaderName("X-Platform");

    private final String value;

    HeaderConstants(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
