/*
 * A clickable text span that, when tapped, opens WebViewActivity from the held activity, titled
 * with the agreement_title string and loading the legal URL from AppConfigProvider.
 */
package app.account;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.metro.foodbasics.R;

import config.AppConfigProvider;

public final class AgreementSpan extends ClickableSpan {

    public final Activity activity;

    public AgreementSpan(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.startWebView(this.activity, this.activity.getString(R.string.agreement_title), AppConfigProvider.getInstance().getLegalUrl());
    }
}
