/*
 * Binds ClippedIndicator's count field and the container's click and long-click listeners, and
 * unbind undoes this. Each lookup throws if its view id is missing from source.
 */
package com.allara.foodbasics.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class ClippedIndicator_ViewBinding implements Unbinder {
    public ClippedIndicator target;

    public View containerView;

    public ClippedIndicator_ViewBinding(final ClippedIndicator target, View source) {
        this.target = target;

        View view;
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container, "method 'onClick' and method 'onLongClick'");
        containerView = view;
        view.setOnClickListener(new ClickListener(target));
        view.setOnLongClickListener(new LongClickListener(target));
    }

    @Override
    public final void unbind() {
        ClippedIndicator target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.count = null;

        // Removing the listeners drops their references to the indicator.
        containerView.setOnClickListener(null);
        containerView.setOnLongClickListener(null);
        containerView = null;
    }
}
