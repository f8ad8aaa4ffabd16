/*
 * Connects NavigationActivity to its layout. It looks up the offline label, toolbar and logo,
 * gives each of the five bottom-menu views its own debouncing click listener that forwards to
 * onMenuClick, and gathers the same five views into menuViews. It keeps its own references to
 * those views so unbind can detach their listeners. unbind then clears every reference and may run
 * only once.
 */
package com.allara.foodbasics.feature.navigation;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  public NavigationActivity target;

  public View flyerView;

  public View homeView;

  public View groceryView;

  public View couponView;

  public View plusView;

  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    target.labelLayout = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'labelLayout'"), R.id.label, "field 'labelLayout'", FrameLayout.class);
    target.labelText = Utils.castView(Utils.findRequiredView(source, R.id.label_text, "field 'labelText'"), R.id.label_text, "field 'labelText'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The logo is stored as a plain View, so it needs no cast.
    target.logo = Utils.findRequiredView(source, R.id.logo, "field 'logo'");
    View view;
    // Each lookup throws, with a message naming onMenuClick, if the id is missing, so a layout
    // without all five menu views cannot bind.
    view = Utils.findRequiredView(source, R.id.navigation_home, "method 'onMenuClick'");
    homeView = view;
    view.setOnClickListener(new HomeClickListener(target));
    view = Utils.findRequiredView(source, R.id.navigation_flyer, "method 'onMenuClick'");
    flyerView = view;
    view.setOnClickListener(new FlyerClickListener(target));
    view = Utils.findRequiredView(source, R.id.navigation_grocery, "method 'onMenuClick'");
    groceryView = view;
    view.setOnClickListener(new GroceryClickListener(target));
    view = Utils.findRequiredView(source, R.id.navigation_coupon, "method 'onMenuClick'");
    couponView = view;
    view.setOnClickListener(new CouponClickListener(target));
    view = Utils.findRequiredView(source, R.id.navigation_plus, "method 'onMenuClick'");
    plusView = view;
    view.setOnClickListener(new PlusClickListener(target));

    // The list looks up the same five ids again, and any failure message here names the menuViews
    // field.
    target.menuViews = Utils.listFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.navigation_home, "field 'menuViews'"),
        Utils.findRequiredView(source, R.id.navigation_flyer, "field 'menuViews'"),
        Utils.findRequiredView(source, R.id.navigation_grocery, "field 'menuViews'"),
        Utils.findRequiredView(source, R.id.navigation_coupon, "field 'menuViews'"),
        Utils.findRequiredView(source, R.id.navigation_plus, "field 'menuViews'")
    });
  }

  @Override
  public final void unbind() {
    NavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelLayout = null;
    target.labelText = null;
    target.toolbar = null;
    target.logo = null;
    target.menuViews = null;

    // Listeners are removed before the references are nulled, so the views no longer hold
    // listeners that reach the detached activity.
    homeView.setOnClickListener(null);
    homeView = null;
    flyerView.setOnClickListener(null);
    flyerView = null;
    groceryView.setOnClickListener(null);
    groceryView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    plusView.setOnClickListener(null);
    plusView = null;
  }
}
