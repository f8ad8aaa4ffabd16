/*
 * Opens a web page in a screen hosted by WebViewFragment. The title and URL travel under the keys
 * "webTitle" and "webUrl", the keys that fragment reads from its arguments. start launches
 * directly from the caller's context. startInNewTask adds FLAG_ACTIVITY_NEW_TASK and fires the
 * intent through a PendingIntent.
 */
package com.allara.foodbasics.feature.plus;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.allara.foodbasics.base.activity.FragmentContainerActivity;

public class WebViewActivity extends FragmentContainerActivity {
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webTitle", title);
        intent.putExtra("webUrl", url);
        context.startActivity(intent);
    }

    public static void startInNewTask(Context context, String title, String url) throws PendingIntent.CanceledException {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("webTitle", title);
        intent.putExtra("webUrl", url);
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching pending intent that already
        // exists has its extras replaced by these. send throws CanceledException if that intent
        // was cancelled.
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT).send();
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return WebViewFragment.class;
    }
}
