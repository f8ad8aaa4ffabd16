/*
 * Connects ForgetPasswordFragment's fields to its layout views in ButterKnife style: the
 * constructor looks up each required view by id, casts it to the field's type, assigns it, and
 * attaches a SubmitClickListener to the button. unbind() reverses this by nulling every field and
 * removing the click listener. It may run only once, because it sets target to null and a second
 * call throws.
 */
package com.allara.foodbasics.feature.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

import butterknife.internal.Utils;

public class ForgetPasswordFragment_ViewBinding implements Unbinder
{
	public ForgetPasswordFragment target;

	public View buttonView;

	@UiThread
	public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source)
	{
		this.target = target;

		target.emailEdit = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'emailEdit'"),
				R.id.email, "field 'emailEdit'", EditText.class);
		target.emailImage = Utils.castView(Utils.findRequiredView(source, R.id.email_image, "field 'emailImage'"),
				R.id.email_image, "field 'emailImage'", ImageView.class);
		target.errorText = Utils.castView(Utils.findRequiredView(source, R.id.error_text, "field 'errorText'"),
				R.id.error_text, "field 'errorText'", TextView.class);

		View view;
		// The button view is kept in buttonView so that unbind() can detach its listener
		// afterwards.
		view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'submit'");
		target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
		buttonView = view;
		view.setOnClickListener(new SubmitClickListener(target));
	}

	@Override
	@CallSuper
	public final void unbind()
	{
		ForgetPasswordFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.emailEdit = null;
		target.emailImage = null;
		target.errorText = null;
		target.button = null;

		buttonView.setOnClickListener(null);
		buttonView = null;
	}
}
