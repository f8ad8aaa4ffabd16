/*
 * Opens the accessibility legal page in a web view on click, taking its title and URL from the
 * owning LegalFragment's string resources.
 */
package app.features.hilt;

import android.view.View;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.metro.foodbasics.R;

public final class AccessibilityLinkClickListener implements View.OnClickListener {
    /**
     * Context and strings are read from this fragment at click time, not at construction.
     */
    public final LegalFragment owner;

    public AccessibilityLinkClickListener(LegalFragment legalFragment) {
        this.owner = legalFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LegalFragment legalFragment = this.owner;
        WebViewActivity.startWebView(legalFragment.getContext(), legalFragment.getString(R.string.legal_link_accessibility), legalFragment.getString(R.string.legal_link_accessibility_url));
    }
}
