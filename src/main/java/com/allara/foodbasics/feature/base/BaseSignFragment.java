/*
 * Adds Facebook sign-in to a sign-in fragment. signInWithFacebook registers a callback with a new
 * CallbackManager, then starts the Facebook login asking for the public profile and e-mail. The
 * login result reaches that callback through onActivityResult, which forwards results to the
 * manager. On success the user id and access token go as a JSON body to the API, and the subclass,
 * as the Callback<Token>, handles the answer.
 */
package com.allara.foodbasics.feature.base;

import android.content.Intent;
import android.util.Log;

import com.allara.foodbasics.model.Token;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;

import app.base.ui.BaseFragment;
import app.network.ApiClientFactory;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Callback;

/**
 * Base of the sign-in form: signing in with Facebook. The Facebook SDK gives an access token, which
 * is exchanged at login/social/facebook for the app's token; the answer goes to the form's own
 * token callback, as for an e-mail sign-in.
 */
public abstract class BaseSignFragment extends BaseFragment implements Callback<Token> {

    /**
     * Null until the first Facebook sign-in; onActivityResult checks it, so results arriving
     * earlier are not forwarded.
     */
    public CallbackManager callbackManager;

    public void signInWithFacebook() {
        // A new manager for each attempt, registered before the login starts so that the result
        // has a callback.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                JSONObject json = new JSONObject();
                try {
                    json.put("userId", loginResult.getAccessToken().getUserId());
                    json.put("accessToken", loginResult.getAccessToken().getToken());
                } catch (JSONException e) {
                    // If the JSON cannot be built, the sign-in stops silently, with no request and
                    // no error.
                    return;
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
                ApiClientFactory.getApi(getContext()).loginWithFacebook(body).enqueue(BaseSignFragment.this);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Log.e("Sign In", "Facebook sign-in failed", error);
                // The subclass's onFailure gets a null call here.
                onFailure(null, error);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
