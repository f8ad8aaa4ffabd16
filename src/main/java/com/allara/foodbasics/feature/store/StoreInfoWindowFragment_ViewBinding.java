/*
 * Attaches debounced click listeners to the info window's container and select views and routes
 * them to open and select; unbind removes both listeners and references, and throws if called
 * twice.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class StoreInfoWindowFragment_ViewBinding implements Unbinder {
  public StoreInfoWindowFragment fragment;

  public View containerView;

  public View selectView;

  public StoreInfoWindowFragment_ViewBinding(final StoreInfoWindowFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // A missing view in the layout makes findRequiredView throw while binding.
    view = Utils.findRequiredView(source, R.id.container, "method 'open'");
    containerView = view;
    view.setOnClickListener(new OpenClickListener(fragment));
    view = Utils.findRequiredView(source, R.id.select, "method 'select'");
    selectView = view;
    view.setOnClickListener(new SelectClickListener(fragment));
  }

  @Override
  public final void unbind() {
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    containerView.setOnClickListener(null);
    containerView = null;
    selectView.setOnClickListener(null);
    selectView = null;
  }
}
