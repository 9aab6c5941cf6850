/*
 * Dialog button handler that opens a market search for the package the share needs; if starting it
 * throws, a web page is tried instead, and if that throws too, a long toast is shown.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class MarketFallbackDialogListener implements
		android.content.DialogInterface.OnClickListener {

	final ShareMenuListener shareMenu;

	MarketFallbackDialogListener(ShareMenuListener sharemenulistener) {
		shareMenu = sharemenulistener;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		// flag records that the market intent failed, for example when no activity can handle it,
		// so the web attempt runs only in that case.
		boolean flag = false;
		try {
			Uri uri = Uri.parse("market://search?q=pname:com.tencent.mm");
			Intent intent = new Intent("android.intent.action.VIEW", uri);
			shareMenu.owner.pageContext.activity.startActivity(intent);

		} catch (Exception e) {
			e.printStackTrace();
			flag = true;
		}
		if (flag) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse("http://android.myapp.com/android/appdetail.jsp?appid=48157"));
				shareMenu.owner.pageContext.activity.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(shareMenu.owner.pageContext.activity,
						2131493412, Toast.LENGTH_LONG).show();
			}
		}
	}
}
