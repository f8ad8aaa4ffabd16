/*
 * Accessibility property for a view's pane title, tied to the tag id tag_accessibility_pane_title
 * and read and written through API 28 calls.
 */
package app.window.compat;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.metro.foodbasics.R;

@RequiresApi(api = Build.VERSION_CODES.P)
public final
class PaneTitleProperty extends ViewAccessibility.Property {
    public PaneTitleProperty() {
        super(
                R.id.tag_accessibility_pane_title,
                CharSequence.class,
                8,
                Build.VERSION_CODES.P
        );
    }

    @Override
    public final Object getValue(@NonNull final View view) {
        return ViewAccessibility.Api28.getAccessibilityPaneTitle(view);
    }

    @Override
    public final void setValue(@NonNull final View view, final Object pane) {
        ViewAccessibility.Api28.setAccessibilityPaneTitle(view, (CharSequence) pane);
    }

    @Override
    public final boolean valuesDiffer(final Object arg1, final Object arg2) {
        // TextUtils.equals compares contents. Two nulls, or a String and a spanned text with the
        // same characters, count as equal and report no difference.
        return !TextUtils.equals((CharSequence) arg1, (CharSequence) arg2);
    }
}
