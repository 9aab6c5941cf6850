/*
 * Finishes the Authorize activity it was built with when its view is clicked.
 */
package com.peltevik.share;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final Authorize authorize;

	CancelClickListener(Authorize activity)
	{
		authorize = activity;
	}

	public void onClick(View paramView)
	{
		authorize.finish();
	}
}
