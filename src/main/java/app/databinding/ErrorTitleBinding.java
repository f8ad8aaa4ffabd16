/*
 * Typed view holder for a layout whose root is a LinearLayout holding a title TextView. bind looks
 * up the title by id and wraps both views, while checkSubHeader only checks a different layout
 * that ProfileEditBindingImpl includes. Both throw a NullPointerException naming the missing
 * resource id rather than return a partial result.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import com.metro.foodbasics.R;

public final class ErrorTitleBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleView;

    public ErrorTitleBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleView) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public static ErrorTitleBinding bind(@NonNull View rootView) {
        TextView errorTitleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.error_title);
        if (errorTitleView == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the
            // exception text names the missing view.
            String missingId = rootView.getResources().getResourceName(R.id.error_title);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes the root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ErrorTitleBinding((LinearLayout) rootView, errorTitleView
        );
    }

    // Only verifies that the sub header text view is present and the root is a LinearLayout
    public static void checkSubHeader(@NonNull View rootView) {
        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.sub_header_text) == null) {
            String missingId = rootView.getResources().getResourceName(R.id.sub_header_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        LinearLayout rootLayout = (LinearLayout) rootView;
    }
}
