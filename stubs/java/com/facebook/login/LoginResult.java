/*
 * Plain stand-in of the Facebook sign-in SDK's LoginResult (the SDK is not served here); only the
 * members the app calls.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
