/*
 * Binds PreferenceActivity's @BindView fields to views under the given source and attaches its two
 * @OnClick handlers, following ButterKnife's binding pattern. The notification view is looked up
 * once and serves both as the switch field and as a click source, while the finish view only gets
 * a listener. Both clickable views are kept in fields so unbind can detach their listeners, since
 * the activity holds no reference to the finish view. After unbind, target is null and a second
 * unbind throws.
 */
package com.allara.foodbasics.feature.account.preferences;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

import butterknife.internal.Utils;

public class PreferenceActivity_ViewBinding implements Unbinder {
  public PreferenceActivity target;

  public View notificationView;

  public View finishView;

  public PreferenceActivity_ViewBinding(final PreferenceActivity target, View source) {
    this.target = target;

    View view;
    target.text = Utils.castView(Utils.findRequiredView(source, R.id.sub_header_text, "field 'text'"), R.id.sub_header_text, "field 'text'", TextView.class);
    // The description names both the field and the method, so a missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.notification, "field 'notification' and method 'onNotificationSwitchChanged'");
    target.notification = Utils.castView(view, R.id.notification, "field 'notification'", SwitchCompat.class);
    notificationView = view;
    view.setOnClickListener(new NotificationClickListener(target));
    target.newsletter = Utils.castView(Utils.findRequiredView(source, R.id.newsletter, "field 'newsletter'"), R.id.newsletter, "field 'newsletter'", SwitchCompat.class);
    target.eReceipt = Utils.castView(Utils.findRequiredView(source, R.id.e_receipt, "field 'eReceipt'"), R.id.e_receipt, "field 'eReceipt'", SwitchCompat.class);
    target.errorTextView = Utils.castView(Utils.findRequiredView(source, R.id.error_text, "field 'errorTextView'"), R.id.error_text, "field 'errorTextView'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required even though no field receives it, because onFinishClicked has no other click
    // source.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onFinishClicked'");
    finishView = view;
    view.setOnClickListener(new FinishClickListener(target));
  }

  @Override
  public final void unbind() {
    PreferenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.notification = null;
    target.newsletter = null;
    target.eReceipt = null;
    target.errorTextView = null;
    target.toolbar = null;

    // Detaching the listeners drops the views' references to the activity held through the click
    // listeners.
    notificationView.setOnClickListener(null);
    notificationView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
