/*
 * Dialog button handler that starts a market search intent through the owner adapter's context,
 * which it casts to Activity. When that start throws, it starts a web app-details page instead.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketOpenListener implements DialogInterface.OnClickListener {

	final ShareTargetAdapter owner;
	
	MarketOpenListener(ShareTargetAdapter ta)
	{
		owner=ta;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		// Set only by the catch below, so a successful market start ends the click.
		boolean isError=false;
		try{
			
			Uri uri=Uri.parse("market://search?q=pname:com.tencent.mm");
			Intent intent=new Intent("android.intent.action.VIEW",uri);
			((Activity)owner.mContext).startActivity(intent);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			isError=true;
		}
		
		if(isError)
		{
			Intent intent=new Intent("android.intent.action.VIEW",Uri.parse("http://android.myapp.com/android/appdetail.jsp?appid=48157"));
			((Activity)owner.mContext).startActivity(intent);
		}
	}
}
