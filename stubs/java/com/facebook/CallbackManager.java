/*
 * Plain stand-in of the Facebook sign-in SDK's CallbackManager (the SDK is not served here); only
 * the members the app calls. The stand-in LoginManager answers at once, so no activity result is
 * ever handled.
 */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false here; the SDK hands the result to its registered callbacks.
                    return false;
                }
            };
        }
    }
}
