/*
 * Plain stand-in of the Facebook sign-in SDK's AccessToken (the SDK is not served here); only the
 * members the app calls.
 */
package com.facebook;

public final class AccessToken {
    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
