/*
 * Binds ContestFragment's six view fields from the inflated layout and wires the send view to
 * ContestFragment.send through SendClickListener. unbind reverses this: it clears the fields and
 * the click listener so the fragment holds no views after the layout is gone. A second call to
 * unbind throws IllegalStateException.
 */
package com.allara.foodbasics.feature.plus;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class ContestFragment_ViewBinding implements Unbinder
{
	public ContestFragment target;

	public View sendButton;

	public ContestFragment_ViewBinding( final ContestFragment target, final View source )
	{
		this.target = target;

		// findRequiredView and castView throw if an id is missing or has the wrong type, and the
		// quoted description names the field in the message.
		target.email = Utils.castView( Utils.findRequiredView( source, R.id.email, "field 'email'" ), R.id.email, "field 'email'", EditText.class );
		target.emailImage = Utils.castView( Utils.findRequiredView( source, R.id.email_image, "field 'emailImage'" ), R.id.email_image, "field 'emailImage'", ImageView.class );
		target.code = Utils.castView( Utils.findRequiredView( source, R.id.code, "field 'code'" ), R.id.code, "field 'code'", EditText.class );
		target.image = Utils.castView( Utils.findRequiredView( source, R.id.image, "field 'image'" ), R.id.image, "field 'image'", ImageView.class );
		target.emailInvalid = Utils.castView( Utils.findRequiredView( source, R.id.email_invalid, "field 'emailInvalid'" ), R.id.email_invalid, "field 'emailInvalid'", TextView.class );
		target.codeInvalid = Utils.castView( Utils.findRequiredView( source, R.id.code_invalid, "field 'codeInvalid'" ), R.id.code_invalid, "field 'codeInvalid'", TextView.class );

		View view = Utils.findRequiredView( source, R.id.send, "method 'send'" );
		this.sendButton = view;
		view.setOnClickListener( new SendClickListener( target ) );
	}

	@Override
	public void unbind()
	{
		final ContestFragment target = this.target;
		if ( null == target )
		{
			throw new IllegalStateException( "Bindings already cleared." );
		}

		// Clearing target first marks the binding as used, so a repeated unbind hits the exception
		// above.
		this.target = null;

		target.email = null;
		target.emailImage = null;
		target.code = null;
		target.image = null;
		target.emailInvalid = null;
		target.codeInvalid = null;

		// Detaching the listener drops its reference to the fragment.
		this.sendButton.setOnClickListener( null );
		this.sendButton = null;
	}
}
