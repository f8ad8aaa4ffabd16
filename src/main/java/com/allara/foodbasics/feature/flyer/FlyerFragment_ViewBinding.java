/*
 * Connects FlyerFragment's three view fields to views found by id in the source view, and clears
 * them in unbind. ButterKnife's findRequiredViewAsType fails at construction when a view is
 * missing or of another type.
 */
package com.allara.foodbasics.feature.flyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenrolor.flyerkit.FlyerView;
import com.metro.foodbasics.R;

public class FlyerFragment_ViewBinding<T extends FlyerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FlyerFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.flyerError = Utils.findRequiredViewAsType(source, R.id.flyer_error, "field 'flyerError'", ViewGroup.class);
    target.flyerEmpty = Utils.findRequiredViewAsType(source, R.id.flyer_empty, "field 'flyerEmpty'", ViewGroup.class);
    target.flyerView = Utils.findRequiredViewAsType(source, R.id.flyer_view, "field 'flyerView'", FlyerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flyerError = null;
    target.flyerEmpty = null;
    target.flyerView = null;

    this.target = null;
  }
}
