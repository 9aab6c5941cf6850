/*
 * Dialog button handler that opens a market search for the package the share needs, falling back
 * to a web page when starting the market intent throws.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MarketOpenDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final ShareMenuListener shareMenu;

	MarketOpenDialogListener(ShareMenuListener sharemenulistener) {
		shareMenu = sharemenulistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		boolean flag = false;
		try {
			
			Uri uri = Uri.parse("market://search?q=pname:com.tencent.mm");
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			shareMenu.owner.pageContext.activity.startActivity(intent);
		}catch(Exception e) {
			e.printStackTrace();
			flag = true;
		}
		// The web fallback runs only when the market start threw, and its own start sits outside
		// any try block.
		if(flag) {
			Intent intent = new Intent(
					"android.intent.action.VIEW",
					Uri.parse("http://android.myapp.com/android/appdetail.jsp?appid=48157"));
			shareMenu.owner.pageContext.activity.startActivity(intent);
		}
	}
}
