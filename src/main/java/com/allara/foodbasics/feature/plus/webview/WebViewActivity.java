package com.allara.foodbasics.feature.plus.webview;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import webview.WebViewActivityBase;
import webview.WebViewFragment;

/**
 * Hosts {@link WebViewFragment}, which shows the page of the "webUrl" extra under the "webTitle"
 * extra (the extras become the fragment's arguments).
 */
public class WebViewActivity extends WebViewActivityBase {

    public static void startWebView(Context context, String title, String url) {
        // No new-task flag is set, so the context should be an Activity.
        Intent intent = new Intent(context, WebViewActivity.class);
        // The extra keys must match the ones WebViewFragment reads from its arguments.
        intent.putExtra("webTitle", title);
        intent.putExtra("webUrl", url);
        context.startActivity(intent);
    }

    /**
     * Sends through a PendingIntent with the new-task flag, so a context that is not an Activity
     * can still open the page; a cancelled intent surfaces as the checked exception.
     */
    public static void sendPendingWebView(Context context, String url) throws PendingIntent.CanceledException {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // No "webTitle" extra here, so the page opens without a title.
        intent.putExtra("webUrl", url);
        // Request code 0 with FLAG_UPDATE_CURRENT: every call reuses one PendingIntent and
        // replaces its extras with the latest URL. FLAG_IMMUTABLE is required from Android 12 (S)
        // and absent before it.
        PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT
                        | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0)).send();
    }

    @Override
    public Class<? extends Fragment> getFragmentClass() {
        return WebViewFragment.class;
    }
}
