/*
 * Dialog button handler that starts a market search intent through the owner adapter's context,
 * which it casts to Activity. If that throws, it starts a web app-details page instead. If that
 * also fails, it shows a long toast.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class MarketOpenFallbackListener implements DialogInterface.OnClickListener {

	final ShareTargetAdapter owner;
	
	MarketOpenFallbackListener(ShareTargetAdapter adapter)
	{
		owner=adapter;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		boolean isError=false;
		try{
			
			Uri uri=Uri.parse("market://search?q=pname:com.tencent.mm");
			Intent intent=new Intent("android.intent.action.VIEW",uri);
			((Activity)owner.mContext).startActivity(intent);
		}
		catch(Exception ex)
		{
			isError=true;
			ex.printStackTrace();
		}
		
		// The web page is tried only when the market start threw, for example when no installed
		// app handles the market scheme.
		if(isError)
		{
			try{
				Intent intent=new Intent("android.intent.action.VIEW",Uri.parse("http://android.myapp.com/android/appdetail.jsp?appid=48157"));
				((Activity)owner.mContext).startActivity(intent);
				
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				// browser could not be opened
				Toast.makeText(owner.mContext, 2131493412, Toast.LENGTH_LONG).show();
			}
			
		}
	}
}
