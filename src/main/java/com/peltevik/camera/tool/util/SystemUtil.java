/*
 * Keeps display density and a date format holder in static fields filled by initDisplay, which
 * must run before dpToPx gives device-specific values. It also announces new photos by broadcast
 * and stops background processes of recent tasks.
 */
package com.peltevik.camera.tool.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.peltevik.R;

import java.util.List;

public class SystemUtil {

	private static FormatHolder formatConfig;
	private static float density = 1;

	private static int[] screenSize = new int[2];

	/**
	 * Until this runs, density stays 1 and dpToPx returns its input unchanged.
	 */
	public static void initDisplay(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(metrics);
		if (density != metrics.density) {
			density = metrics.density;
		}
		formatConfig = new FormatHolder(context.getString(R.string.label_date_format));
	}
	
	public static int dpToPx(int dp) {
		// Rounds to the nearest pixel. For example, density 1.5 and 3 dp give 4.5, which rounds to
		// 5.
		return Math.round(density * dp);
	}
	
	/**
	 * 通知Android系统有图片拍摄
	 * @param ctx
	 * @param photo_uri
	 */
	public static void notifyNewPicture(Context ctx, Uri photo_uri){
		try {
			// Both action names are sent with the photo URI, and any failure is swallowed.
			ctx.sendBroadcast(new Intent("android.hardware.action.NEW_PICTURE", photo_uri));
			ctx.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", photo_uri));
		} catch(Exception error){
		}
	}
	
	public static void killBackgroundApps(Context ctx) {
		ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Looks at up to 20 recent tasks, including ones excluded from the recents list.
		List<ActivityManager.RecentTaskInfo> recentTaskInfos = activityManager.getRecentTasks(20, ActivityManager.RECENT_WITH_EXCLUDED);
		if (recentTaskInfos == null)
			return;
		int count = recentTaskInfos.size();
		for (int i = 0; i < count; i++) {
			Intent taskInfo = recentTaskInfos.get(i).baseIntent;
			if (taskInfo != null) {
				String processName = taskInfo.getComponent().getPackageName();
				// An empty or missing package name ends the whole scan, not just that entry.
				if (processName == null || processName.length() <= 0)
					return;
				// Spares this app's own package and any package whose name contains "launcher".
				if (!processName.equals("com.peltevik") && !(processName.indexOf("launcher") > -1)) {
					Log.i("Util", "--------Kill processName:" + processName);
					activityManager.killBackgroundProcesses(processName);
				}
			}
		}
	}
}
