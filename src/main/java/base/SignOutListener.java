package base;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.account.profile.ProfileActivity;

import app.App;

/**
 * Confirmation of signing out: the session is cleared, the signed-out broadcast goes to the
 * screens that show user data, and the app goes back to the start.
 */
public final class SignOutListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ProfileActivity activity;

    public SignOutListener(int kind, ProfileActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Logout comes before the broadcast, so receivers that reload on it already see the
        // signed-out state.
        App.logout(activity);
        // Local broadcast: only receivers registered in this process get it, and their action
        // string must match this one.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("broadcastSignOut"));
        // The splash screen becomes the only activity of the task.
        Intent intent = new Intent(activity, SplashActivity.class);
        // Clearing the task means back cannot return to the profile or other signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
