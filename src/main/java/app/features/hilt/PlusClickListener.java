package app.features.hilt;

import android.view.View;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.ui.PasswordTitledText;
import com.metro.foodbasics.R;

/**
 * One listener class serves several actions. The kind value picks the action, and the target's
 * type must match that kind or the cast throws.
 */
public final class PlusClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PlusClickListener(int i2, Object obj) {
        this.kind = i2;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.kind;
        Object obj = this.target;
        // The kind selects which click action runs on the target
        switch (i2) {
            case 0:
                LegalFragment legalFragment = (LegalFragment) obj;
                // Kind 0 expects a LegalFragment and opens the cookies page.
                WebViewActivity.startWebView(legalFragment.getContext(), legalFragment.getString(R.string.legal_link_cookies), legalFragment.getString(R.string.legal_link_cookies_url));
                return;
            case 1:
                ((PasswordTitledText) obj).togglePasswordVisibility();
                return;
            default:
                // Kinds 2 and 3 (clear text, password toggle) were the Material text field's own
                // listeners merged in here; the Material library keeps them, so no app caller uses them.
                return;
        }
    }
}
