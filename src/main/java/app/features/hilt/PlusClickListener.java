package app.features.hilt;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.ui.PasswordTitledText;
import com.metro.foodbasics.R;

import s9.f_2;
import s9.t_2;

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
                WebViewActivity.startWebView(legalFragment.E(), legalFragment.J(R.string.legal_link_cookies), legalFragment.J(R.string.legal_link_cookies_url));
                return;
            case 1:
                ((PasswordTitledText) obj).togglePasswordVisibility();
                return;
            case 2:
                // Kind 2 clears the text in the delegate's field. If there is no field, it does
                // nothing and skips q().
                f_2 clearTextDelegate = (f_2) obj;
                EditText editText = clearTextDelegate.i;
                if (editText != null) {
                    Editable text = editText.getText();
                    // The Editable may be null, and in that case only q() runs.
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.q();
                    return;
                }
                return;
            default:
                // Any other kind toggles password masking on the delegate's text view.
                t_2 passwordToggleDelegate = (t_2) obj;
                TextView textView = passwordToggleDelegate.f;
                if (textView != null) {
                    // The cursor position is saved because changing the transformation method
                    // resets the selection.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggleDelegate.f;
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        passwordToggleDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordToggleDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // A negative value means there was no selection, so nothing is restored.
                    if (selectionEnd >= 0) {
                        passwordToggleDelegate.f.setSelection(selectionEnd);
                    }
                    passwordToggleDelegate.q();
                    return;
                }
                return;
        }
    }
}
