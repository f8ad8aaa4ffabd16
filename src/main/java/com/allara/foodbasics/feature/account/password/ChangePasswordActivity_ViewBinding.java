/*
 * Wires ChangePasswordActivity's @BindView fields to views under the given source view, following
 * ButterKnife's binding pattern, and clears them on unbind. Each lookup uses findRequiredView, so
 * a missing id fails at bind time with the quoted field description instead of leaving a null
 * field, and castView checks the view's type the same way.
 */
package com.allara.foodbasics.feature.account.password;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

import butterknife.internal.Utils;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-unbound flag.
   */
  public ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.button = Utils.castView(Utils.findRequiredView(source, R.id.button, "field 'button'"), R.id.button, "field 'button'", Button.class);
    target.eightCharsNew = Utils.castView(Utils.findRequiredView(source, R.id.eight_chars_new, "field 'eightCharsNew'"), R.id.eight_chars_new, "field 'eightCharsNew'", TextView.class);
    target.oneLetterNew = Utils.castView(Utils.findRequiredView(source, R.id.one_letter_new, "field 'oneLetterNew'"), R.id.one_letter_new, "field 'oneLetterNew'", TextView.class);
    target.oneNumberNew = Utils.castView(Utils.findRequiredView(source, R.id.one_number_new, "field 'oneNumberNew'"), R.id.one_number_new, "field 'oneNumberNew'", TextView.class);
    target.errorText = Utils.castView(Utils.findRequiredView(source, R.id.error_text, "field 'errorText'"), R.id.error_text, "field 'errorText'", TextView.class);
  }

  @Override
  public final void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind call fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the view references so the activity no longer holds them after unbind.
    target.button = null;
    target.eightCharsNew = null;
    target.oneLetterNew = null;
    target.oneNumberNew = null;
    target.errorText = null;
  }
}
