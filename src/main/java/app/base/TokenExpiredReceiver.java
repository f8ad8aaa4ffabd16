/*
 * Restarts the app from the splash screen on any broadcast it receives; BaseActivity registers it
 * for the token-expired action.
 */
package app.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allara.foodbasics.feature.SplashActivity;

public final class TokenExpiredReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, Intent intent) {
        SplashActivity.restartApp(context);
    }
}
