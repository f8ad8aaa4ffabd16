/*
 * ButterKnife binding for SummaryActivity. The constructor finds each required view in the source
 * view, casts the typed ones, stores them in the activity's fields and wires the sign-in and
 * tutorial buttons to the activity's click methods. unbind clears the fields and detaches those
 * listeners.
 */
package com.allara.foodbasics.feature.coupon.summary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SummaryActivity_ViewBinding implements Unbinder {
  public SummaryActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  public View signInButton;

  public View seeTutorialButton;

  public SummaryActivity_ViewBinding(final SummaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing; the string names the field in that error.
    target.barcodeContainer = Utils.findRequiredView(source, R.id.barcode_code_container, "field 'barcodeContainer'");
    target.logInContainer = Utils.findRequiredView(source, R.id.login_container, "field 'logInContainer'");
    // castView also fails with a message when the view is not of the expected type.
    target.bannerContainer = Utils.castView(Utils.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'"), R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    target.barcodeImage = Utils.castView(Utils.findRequiredView(source, R.id.barcode_image, "field 'barcodeImage'"), R.id.barcode_image, "field 'barcodeImage'", ImageView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.cardCode = Utils.castView(Utils.findRequiredView(source, R.id.card_code, "field 'cardCode'"), R.id.card_code, "field 'cardCode'", TextView.class);
    target.seeTutorialContainer = Utils.findRequiredView(source, R.id.see_tutorial, "field 'seeTutorialContainer'");
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'onLogInClicked'");
    signInButton = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLogInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.see_tutorial_button, "method 'onSeeTutorialClicked'");
    seeTutorialButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSeeTutorialClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SummaryActivity target = this.target;
    // A second unbind call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeContainer = null;
    target.logInContainer = null;
    target.bannerContainer = null;
    target.barcodeImage = null;
    target.toolbar = null;
    target.cardCode = null;
    target.seeTutorialContainer = null;

    signInButton.setOnClickListener(null);
    signInButton = null;
    seeTutorialButton.setOnClickListener(null);
    seeTutorialButton = null;
  }
}
