/*
 * Typed holder for an error layout with a message TextView and a title TextView, built by bind
 * from an inflated root; both views must exist or bind throws a NullPointerException naming the
 * view it failed to find.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.metro.foodbasics.R;

public final class ErrorViewBinding {
    @NonNull
    public final TextView errorTextView;

    @NonNull
    public final TextView errorTitleView;

    // The root layout is accepted but not kept
    public ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull TextView errorTextView,
                            @NonNull TextView errorTitleView) {
        this.errorTextView = errorTextView;
        this.errorTitleView = errorTitleView;
    }

    public static ErrorViewBinding bind(@NonNull View rootView) {
        // id tracks which lookup is in progress, so the code below reports the right view:
        // error_text if the first lookup fails, error_title if only the second one does.
        int id = R.id.error_text;
        TextView errorTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_text);
        if (errorTextView != null) {
            id = R.id.error_title;
            TextView errorTitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_title);
            if (errorTitleView != null) {
                return new ErrorViewBinding((LinearLayout) rootView, errorTextView, errorTitleView
                );
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
