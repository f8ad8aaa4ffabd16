/*
 * Plain stand-in of the Facebook sign-in SDK's FacebookCallback (the SDK is not served here).
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
