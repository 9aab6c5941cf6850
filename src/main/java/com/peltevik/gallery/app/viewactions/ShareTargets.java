/*
 * Builds and shows the share dialog for a list of pictures. queryShareTargets turns every activity
 * that accepts an image send into a ShareRow with an explicit component, icon and label.
 * orderShareTargets then moves the rows whose class names appear in shareTargets to the front, in
 * that table's order. showShareDialog puts the ordered rows into a grid backed by
 * ShareTargetAdapter, and its taps go to ShareItemClickListener.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.peltevik.gallery.R;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShareTargets {

	/**
	 * Order of preferred targets. A null name keeps the app's label, and an iconRes of 0 or less,
	 * such as -1, keeps the app's icon.
	 */
	public static ShareTarget[] shareTargets = {
			//分享到微信
			new ShareTarget("com.tencent.mm.ui.tools.ShareImgUI", null,
					R.drawable.share_im_wechat),
			new ShareTarget("com.tencent.mm.ui.tools.ShareToTimeLineUI", null,
					R.drawable.share_im_wechatcircle),
			new ShareTarget("com.baidu.netdisk.ui.ReceiveShareFileActivity", 
					null, R.drawable.share_im_baidu),
			new ShareTarget("com.qq.qcloud.activity.OpenInWeiyunActivity",
					"微云", R.drawable.share_im_weiyun),
			//分享到QQ
			new ShareTarget("com.tencent.mobileqq.activity.JumpActivity",
					null, R.drawable.share_im_qq),
			new ShareTarget("com.tencent.mobileqq.activity.qfileJumpActivity",
					"QQ文件", -1),
			//分享到微博
			new ShareTarget("com.sina.weibo.EditActivity", "新浪微博",
					R.drawable.share_im_sina),
			new ShareTarget("com.tencent.WBlog.intentproxy.TencentWeiboIntent",
					null, R.drawable.share_im_tencent),
			//分享到QQ空间
			new ShareTarget("com.qzone.ui.operation.QZonePublishMoodActivity", 
					"QQ空间", R.drawable.share_im_qqzone),
			new ShareTarget("com.evernote.clipper.ClipActivity", null,
					R.drawable.share_im_clipper),
			//分享为邮件
			new ShareTarget("com.kingsoft.email.activity.ComposeActivityEmail", null,
					R.drawable.share_im_gmail),
			new ShareTarget("com.android.email.activity.MessageCompose", null,
					R.drawable.share_im_gmail),
			//分享为彩信
			new ShareTarget("com.android.mms.ui.ComposeMessageRouterActivity", 
					null,
					R.drawable.share_im_mms), 
			//分享到蓝牙
			new ShareTarget(
					"com.android.bluetooth.opp.BluetoothOppLauncherActivity",
					null, R.drawable.share_im_bluetooth) };

	/**
	 * Returns the dialog after showing it. The listener receives the dialog after create so that a
	 * tap can dismiss it.
	 */
	public static Dialog showShareDialog(Context context,
			ArrayList pictureList, String mimeType, IWXAPI api) {

		View sharePrefView = LayoutInflater.from(context).inflate(
				R.layout.share_pref_dialog, null);

		GridView shareTargetGrid = (GridView) sharePrefView
				.findViewById(R.id.share_grid);

		ArrayList targets = ShareTargets
				.queryShareTargets(context, pictureList);

		ShareTargetAdapter adapter = new ShareTargetAdapter(context, targets,
				pictureList, mimeType, api);

		shareTargetGrid.setAdapter(adapter);

		ShareItemClickListener listener = new ShareItemClickListener(adapter);
		shareTargetGrid.setOnItemClickListener(listener);

		AlertDialog dialog = new AlertDialog.Builder(context,
				AlertDialog.THEME_HOLO_LIGHT).setView(sharePrefView)
				.setTitle(R.string.share_panel_title)
				.setPositiveButton(R.string.strDialogCancel, new ShareDialogCancelListener())
				.create();

		listener.setDialog(dialog);

		dialog.show();
		return dialog;
	}

	static ArrayList queryShareTargets(Context context, ArrayList pictureList) {

		ArrayList list = new ArrayList();
		// Exactly one picture uses ACTION_SEND; zero or several use ACTION_SEND_MULTIPLE.
		String action = (pictureList.size() == 1) ? Intent.ACTION_SEND
				: Intent.ACTION_SEND_MULTIPLE;

		Intent intent = new Intent();

		intent.setAction(action).setType("image/*");

		PackageManager pm = context.getPackageManager();

		List<ResolveInfo> resInfo = pm.queryIntentActivities(intent, 0);

		// Debug dump of the resolved targets; disabled
		final boolean debugSaveFile = false;

		FileWriter fw = null;

		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				ShareRow target = new ShareRow();
				// Each row gets its own intent naming the package and class, so a tap starts
				// exactly that activity.
				Intent targetIntent = new Intent(action);
				targetIntent.setType("image/*");

				ActivityInfo activity = info.activityInfo;
				targetIntent.setClassName(activity.packageName, activity.name);

				target.intent = targetIntent;

				target.icon = activity.loadIcon(pm);

				target.name = activity.loadLabel(pm).toString();

				if ("com.tencent.mm.ui.tools.ShareToTimeLineUI".equals(activity.name)) {
					target.name = "朋友圈";
				}

				list.add(target);

				if (debugSaveFile && (fw != null)) {
					try {
						fw.write(target.name + "    " + activity.name + "\r\n");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}

			if (debugSaveFile && (fw != null)) {
				try {
					fw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return orderShareTargets(list, context);
	}

	/**
	 * Walks shareTargets in order and moves the first matching row of each entry to the output,
	 * then appends the rows left over in query order. For example, rows [A, mms, B] become [mms,
	 * A, B] when only the mms class is listed.
	 */
	static ArrayList orderShareTargets(ArrayList targets, Context context) {
		ArrayList orderedList = new ArrayList();

		Resources rsc = context.getResources();

		for (int i = 0; i < shareTargets.length; i++) {
			for (int j = 0; j < targets.size(); j++) {
				String name = shareTargets[i].className;

				String sname = ((ShareRow) targets.get(j)).intent
						.getComponent().getClassName();

				if (name.equals(sname)) {
					ShareRow target = (ShareRow) targets.get(j);

					if ((shareTargets[i].name != null)
							&& (shareTargets[i].name.length() > 0)) {
						target.name = shareTargets[i].name;

					}

					if (shareTargets[i].iconRes > 0) {
						target.icon = rsc.getDrawable(shareTargets[i].iconRes);
					}

					orderedList.add(target);

					// Removing the row keeps it out of the tail. The break means each entry claims
					// at most one row, so a second activity with the same class name stays in the
					// tail. This also changes the list the caller passed in.
					targets.remove(j);
					break;
				}
			}
		}

		for (int j = 0; j < targets.size(); j++) {
			orderedList.add(targets.get(j));
		}

		return orderedList;
	}

}
