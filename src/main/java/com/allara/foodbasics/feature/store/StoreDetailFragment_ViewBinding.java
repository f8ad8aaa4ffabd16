/*
 * Connects three buttons of the store detail layout to fragment actions and removes those
 * connections again on unbind. The constructor looks up each required view, keeps it in a field
 * and attaches a debounced listener to it, and unbind detaches each listener and drops each
 * reference.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class StoreDetailFragment_ViewBinding implements Unbinder {
  public StoreDetailFragment fragment;

  public View chooseButton;

  public View callButton;

  public View directionButton;

  public StoreDetailFragment_ViewBinding(final StoreDetailFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the target
    // method in that error.
    view = Utils.findRequiredView(source, R.id.button_choose, "method 'chooseStore'");
    chooseButton = view;
    view.setOnClickListener(new ChooseStoreListener(fragment));
    view = Utils.findRequiredView(source, R.id.button_call, "method 'call'");
    callButton = view;
    view.setOnClickListener(new CallListener(fragment));
    view = Utils.findRequiredView(source, R.id.button_direction, "method 'openMap'");
    directionButton = view;
    view.setOnClickListener(new OpenMapListener(fragment));
  }

  @Override
  public final void unbind() {
    // A second unbind call fails here, because the first call already set fragment to null.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    chooseButton.setOnClickListener(null);
    chooseButton = null;
    callButton.setOnClickListener(null);
    callButton = null;
    directionButton.setOnClickListener(null);
    directionButton = null;
  }
}
