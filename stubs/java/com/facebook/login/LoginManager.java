/*
 * Plain stand-in of the Facebook sign-in SDK's LoginManager (the SDK and Facebook's servers are not
 * reachable here); only the members the app calls. A log-in succeeds at once for one stand-in
 * Facebook user per app process, so the app goes on to its own login/social/facebook call.
 */
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static final String USER_ID = "standin-" + UUID.randomUUID();

    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        // Succeeds at once, with no login screen, unlike the SDK, which reports later through the
        // activity result.
        if (callback != null) {
            callback.onSuccess(new LoginResult(new AccessToken("standin-token-" + UUID.randomUUID(), USER_ID)));
        }
    }
}
