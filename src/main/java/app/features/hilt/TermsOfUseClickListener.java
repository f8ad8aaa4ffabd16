/*
 * On click, opens the terms-of-use page in a web view, using the title and URL strings of the
 * stored LegalFragment.
 */
package app.features.hilt;

import android.view.View;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.metro.foodbasics.R;

public final class TermsOfUseClickListener implements View.OnClickListener {
    /**
     * Typed as Object but cast to LegalFragment on every click, so passing anything else fails
     * with ClassCastException at click time.
     */
    public final Object owner;

    public TermsOfUseClickListener(Object obj) {
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LegalFragment legalFragment = (LegalFragment) this.owner;
        // The context and both strings come from the fragment when the click happens.
        WebViewActivity.startWebView(legalFragment.getContext(), legalFragment.getString(R.string.legal_link_terms_of_use), legalFragment.getString(R.string.legal_link_terms_of_use_url));
    }
}
