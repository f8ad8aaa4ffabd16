/*
 * Binds CompleteAccountActivity's five view fields from the given root view. Each field is looked
 * up by id as a required view and cast to its declared type, so a missing or wrongly typed view
 * fails at bind time. unbind() clears the target and nulls every field; because target is set to
 * null first, a second call throws IllegalStateException.
 */
package com.allara.foodbasics.feature.account.complete;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

import butterknife.internal.Utils;

public class CompleteAccountActivity_ViewBinding implements Unbinder
{
	public CompleteAccountActivity target;

	@UiThread
	public CompleteAccountActivity_ViewBinding(CompleteAccountActivity target, View source)
	{
		this.target = target;

		target.signUpButton = Utils.castView(Utils.findRequiredView(source, R.id.button, "field 'signUpButton'"),
				R.id.button, "field 'signUpButton'", Button.class);
		target.agreementText = Utils.castView(Utils.findRequiredView(source, R.id.agreement_text, "field 'agreementText'"),
				R.id.agreement_text, "field 'agreementText'", TextView.class);
		target.errorText = Utils.castView(Utils.findRequiredView(source, R.id.error_text, "field 'errorText'"),
				R.id.error_text, "field 'errorText'", TextView.class);
		target.text = Utils.castView(Utils.findRequiredView(source, R.id.sub_header_text, "field 'text'"),
				R.id.sub_header_text, "field 'text'", TextView.class);
		target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
				R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	@Override
	@CallSuper
	public final void unbind()
	{
		CompleteAccountActivity target = this.target;
		// A null target means unbind() has already run once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.signUpButton = null;
		target.agreementText = null;
		target.errorText = null;
		target.text = null;
		target.toolbar = null;
	}
}
