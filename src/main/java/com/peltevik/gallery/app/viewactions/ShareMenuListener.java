/*
 * Handles the share menu's buttons for the controller's current item by switching on the button
 * id. Two ids send a share image with a 100 px thumbnail through wxApi, to a session or to the
 * timeline, and offer a market dialog when the app is missing. Three ids open ShareActivity for
 * result code 7 with isWeibo 2, 1 or 3; the first checks the network and a stored token first, and
 * the third checks the login first. The last id builds a chooser of image SEND targets, leaving
 * out the packages that are covered elsewhere.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.ui.GalleryLog;
import com.peltevik.gallery.scan.MultiSelectImageManager;
import com.peltevik.util.network.NetworkState;
import com.peltevik.util.network.NetworkStateChecker;
import com.peltevik.share.RennShareHelper;
import com.peltevik.share.ShareActivity;
import com.peltevik.share.WeiboShareManager;
import com.peltevik.share.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ShareMenuListener implements com.peltevik.gallery.ui.imp.ButtonClickListener {

	final MovieViewController owner;

	ShareMenuListener(MovieViewController movieviewcontroller) {
		owner = movieviewcontroller;
	}

	@Override
	public void onButtonClicked(View view, int i) {
		// currentItem is read without a null check, so the controller must hold an item whenever a
		// share button is clicked.
		String s = owner.currentItem.getFilePath();
		int j = owner.currentItem.getRotation();
		Intent intent;

		switch (i) {
		case 2131689776: {
			// Each case first clears the selected state of the same menu view.
			owner.menuView.findViewById(2131689862).setSelected(false);
			if (owner.wxApi.isWXAppInstalled()) {
				File file = new File(s);
				// A missing file shows the error string plus the path in a long toast (duration 1
				// is Toast.LENGTH_LONG), and nothing is sent.
				if (!file.exists()) {
					String s2 = owner.pageContext.activity
							.getString(2131493411);
					Toast.makeText(owner.pageContext.activity,
							(new StringBuilder()).append(s2).append(" path = ")
									.append(s).toString(), 1).show();
				} else {
				// createShareImage returns the path that is actually shared, and both the image
				// object and the thumbnail are built from it rather than from s.
				String imagPath = owner.createShareImage(s);
				WXImageObject imgObj = new WXImageObject();
				imgObj.setImagePath(imagPath);

				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				Bitmap bmp = owner.decodeBitmap(imagPath);
				// When the share image cannot be decoded, nothing is sent and no message is shown.
				if(bmp != null) {
					Bitmap thumbBmp = null;
					if (bmp != null) {
						// The thumbnail's longer side becomes 100 px: for a 4000x3000 bitmap,
						// scale = 100/4000 = 0.025, which gives 100x75.
						float scale = 100f
								/ Math.max(bmp.getHeight(), bmp.getWidth());
						thumbBmp = Bitmap.createScaledBitmap(bmp,
								Math.round(scale * bmp.getWidth()),
								Math.round(scale * bmp.getHeight()), true);
					}

					if (bmp != null) {
						bmp.recycle();
					}
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
					SendMessageToWX.Req req = new SendMessageToWX.Req();
					req.transaction = owner.buildTransaction("img");
					req.message = msg;
					req.scene = SendMessageToWX.Req.WXSceneSession;
					owner.wxApi.sendReq(req);
					
					// Share mode 1 is set after a session send, and 2 after a timeline send.
					WXEntryActivity.setShareMode(1);
				}
				}
			} else {
				 // Without the app, a non-cancelable dialog is shown, and
				 // MarketFallbackDialogListener handles its positive button.
				 new DialogBuilder(owner.pageContext.activity).setCancelable(false)
				.setMessageId(2131493407)
				.setPositiveButton(2131493408,
				new MarketFallbackDialogListener(this))
				.setNegativeButton(2131493409, null).show();
			}
		}
			break;
		case 2131689777: {
			owner.menuView.findViewById(2131689862).setSelected(false);
			if (owner.wxApi.isWXAppInstalled()) {
				String imagPath = "";

				int wxSdkVersion = owner.wxApi.getWXAppSupportAPI();
				// The timeline share runs only when getWXAppSupportAPI reports at least
				// 0x21020001; lower values show a long toast instead.
				if (wxSdkVersion >= 0x21020001) {
					File file = new File(owner.currentItem.getFilePath());
					if (!file.exists()) {
						String s2 = owner.pageContext.activity
								.getString(2131493411);
						Toast.makeText(owner.pageContext.activity,
								(new StringBuilder()).append(s2)
										.append(" path = ").append(s)
										.toString(), 1).show();

					} else {
					imagPath = owner.createShareImage(s);
					WXImageObject imgObj = new WXImageObject();
					imgObj.setImagePath(imagPath);

					WXMediaMessage msg = new WXMediaMessage();
					msg.mediaObject = imgObj;

					Bitmap bmp;
					bmp = owner.decodeBitmap(imagPath);
						if (bmp != null) {
							Bitmap thumbBmp = null;
							if (bmp != null) {
								float scale = 100f
										/ Math.max(bmp.getHeight(),
												bmp.getWidth());
								thumbBmp = Bitmap.createScaledBitmap(bmp,
										Math.round(scale * bmp.getWidth()),
										Math.round(scale * bmp.getHeight()),
										true);
							}
							msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
							SendMessageToWX.Req req = new SendMessageToWX.Req();
							req.transaction = owner.buildTransaction("img");
							req.message = msg;
						req.scene = SendMessageToWX.Req.WXSceneTimeline;
						owner.wxApi.sendReq(req);
						WXEntryActivity
								.setShareMode(2);
						}
					}
				} else {
					Toast.makeText(owner.pageContext.activity,
							2131493410, Toast.LENGTH_LONG)
							.show();
				}
			} else {
				// This is the same market dialog as above, but its positive button uses
				// MarketOpenDialogListener.
				new DialogBuilder(owner.pageContext.activity).setCancelable(false)
						.setMessageId(2131493407)
						.setPositiveButton(
								2131493408,
								new MarketOpenDialogListener(this))
						.setNegativeButton(2131493409, null)
						.show();
			}
		}
			break;
		case 2131689778: {
			owner.menuView.findViewById(2131689862).setSelected(false);
			boolean activeNetwork = false;
			NetworkState networkState = new NetworkState();
			{
				// Connectivity comes from NetworkStateChecker, and the NetworkState built just
				// above is replaced at once.
				networkState = NetworkStateChecker
						.getNetworkState(owner.pageContext.activity);
				activeNetwork = networkState.connected;
			}
			if (activeNetwork) {
				// Without a valid stored session, authorization starts and the path, code 2 and
				// content URI are handed to WeiboShareManager; ShareActivity is not opened on this
				// path.
				if (!WeiboShareManager.loadToken(owner.pageContext.activity)
						.isSessionValid()) {
					WeiboShareManager.startAuthorize(owner.pageContext.activity,
							1);
					WeiboShareManager.setShareData(s,
							2,
							owner.currentItem.getContentUri());
				} else {
					// With a session, ShareActivity gets the item path string, file path, content
					// URI, isWeibo 2 and the rotation as orientation.
					intent = new Intent();
					intent.setClass(owner.pageContext.getAndroidContext(),
							ShareActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("bundle_key_image4_uri",
							owner.currentItem.getPath().toString());
					intent.putExtras(bundle);
					intent.putExtra("path", s);
					intent.setData(owner.currentItem.getContentUri());
					intent.putExtra("isWeibo",
							2);
					intent.putExtra("orientation", j);
					if(owner.pageContext.getAndroidContext() != null) {
						owner.pageContext.activity.startActivityForResult(intent,
								7);
						owner.pageContext.activity.overridePendingTransition(
								2130968599, 0);
					}
				}
			} else {
				Toast.makeText(owner.pageContext.getAndroidContext(),
						2131493856, Toast.LENGTH_SHORT).show();
			}
		}
			break;
		case 2131689779: {
			// This case checks neither login nor network: it creates a MultiSelectImageManager
			// with 9 as its last argument and loads the current item's path into its adapter
			// before ShareActivity opens with isWeibo 1.
			MultiSelectImageManager.create(
					(GalleryApp) owner.pageContext.activity.getApplication(), owner.pageContext.activity
							.getLayoutInflater(),
							2131494424,
					9);
			MultiSelectImageManager
					.getInstance()
					.getAdapter()
					.loadItem(owner.currentItem.getPath());
			owner.menuView.findViewById(2131689862).setSelected(false);
			intent = new Intent();
			intent.setClass(owner.pageContext.getAndroidContext(), ShareActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("bundle_key_image4_uri", owner.currentItem
					.getPath().toString());
			intent.putExtras(bundle);
			intent.putExtra("path", s);
			intent.setData(owner.currentItem.getContentUri());
			intent.putExtra("isWeibo",
					1);
			intent.putExtra("orientation", j);
			if(owner.pageContext.getAndroidContext() != null) {
				owner.pageContext.activity.startActivityForResult(intent,
						7);
				owner.pageContext.activity.overridePendingTransition(2130968599,
						0);
			}
		}
			break;
		case 2131689780: {
			owner.menuView.findViewById(2131689862).setSelected(false);
			GalleryLog.i("renren islogin = ", RennShareHelper.isLoggedIn(owner.pageContext.activity) + "");

			// When not logged in, the share data is saved with code 3 and login starts; otherwise
			// ShareActivity opens with isWeibo 3.
			if (!RennShareHelper.isLoggedIn(owner.pageContext.activity)) {

				RennShareHelper.setShareData(s,
						3,
						owner.currentItem.getContentUri());
				RennShareHelper.login(owner.pageContext.activity,
						1);

			} else {
				intent = new Intent();
				intent.setClass(owner.pageContext.getAndroidContext(), ShareActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("bundle_key_image4_uri", owner.currentItem
						.getPath().toString());
				intent.putExtras(bundle);
				intent.putExtra("path", s);
				intent.setData(owner.currentItem.getContentUri());
				intent.putExtra("isWeibo",
						3);
				intent.putExtra("orientation", j);
				if(owner.pageContext.getAndroidContext() != null) {
					owner.pageContext.activity.startActivityForResult(intent,
							7);
					owner.pageContext.activity.overridePendingTransition(
							2130968599, 0);
				}
			}
		}
			break;
		case 2131689781: {

			owner.menuView.findViewById(2131689862).setSelected(false);
			intent = new Intent("android.intent.action.SEND");
			intent.setType("image/*");
			List resInfos = owner.pageContext.activity.getPackageManager()
					.queryIntentActivities(intent, 0);
			// When no activity accepts an image SEND, a plain chooser is still started for result
			// code 7 and the method returns.
			if (resInfos.isEmpty()) {
				owner.pageContext.activity.startActivityForResult(Intent.createChooser(intent, 
					owner.pageContext.activity.getResources()
						.getString(2131493727)), 7);
				return;
			}
			List targetedShareIntents = new ArrayList();
			for (Iterator iterator = resInfos.iterator(); iterator.hasNext();) {
				intent = new Intent("android.intent.action.SEND");
				intent.setType("image/*");
				ActivityInfo resInfo = ((ResolveInfo) iterator.next()).activityInfo;
				String packageName = resInfo.packageName;
				// These apps have their own share entries
				if (packageName.contains("com.renren.mobile.android")
						|| packageName.contains("com.sina.weibo")
						|| packageName.contains("com.tencent.WBlog")
						|| packageName.contains("com.tencent.mm")) {
					continue;
				}
				// Each remaining target is pinned to its package and given the item's content URI
				// as the stream, plus a subject string.
				intent.setPackage(packageName);
				intent.putExtra("android.intent.extra.STREAM",
						owner.currentItem.getContentUri());
				intent.putExtra("android.intent.extra.SUBJECT", owner.pageContext
						.getResources().getString(2131493727));
				targetedShareIntents.add(intent);
			}
			// If every target was filtered out, nothing is shown.
			if (targetedShareIntents.isEmpty()) {
				break;
			}
			// The last targeted intent becomes the chooser's base and the rest are passed as
			// INITIAL_INTENTS. Example: with targets A, B and C, C is the base and A and B are
			// listed first.
			Intent chooserIntent = Intent.createChooser(
					(Intent) targetedShareIntents.remove(targetedShareIntents
							.size() - 1), owner.pageContext.activity
							.getResources().getString(
									2131493727));
			chooserIntent
					.putExtra("android.intent.extra.INITIAL_INTENTS",
							(Parcelable[]) targetedShareIntents
									.toArray(new Parcelable[0]));
			// This chooser starts without a result code, unlike the chooser for the empty list
			// above.
			owner.pageContext.activity.startActivity(chooserIntent);
		}
			break;
		}
	}
}
