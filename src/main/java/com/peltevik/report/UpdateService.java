/*
 * Runs one DownloadTask on a background thread and acts as its listener, resuming a saved download
 * when the "downloading" preference is set. A one-second timer sets progressPending, so at most
 * about one progress message per tick reaches the handler. On completion it clears the flag, opens
 * the file with the Android package-archive viewer and stops; on error it clears the flag and
 * stops.
 */
package com.peltevik.report;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.peltevik.common.PreferenceCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

public class UpdateService extends Service implements DownloadListener {

	private DownloadTask downloadTask;
	private Timer timer;
	boolean progressPending;

	private Handler mHandler = new UpdateHandler(this);
	public static String apkName;

	/**
	 * Used by onCreate for a fresh download, and replaced from preferences when a download is
	 * resumed.
	 */
	public static ArrayList urlList;

	@Override
	public void onCreate() {
		super.onCreate();

		PreferenceCache prefs = PreferenceCache.getInstance();
		boolean downloading = prefs.getBoolean("downloading", false);

		// A previous run left a download open: the list is rebuilt from the last URL that answered
		// 200, or the service stops if none was saved.
		if (downloading) {
			apkName = prefs.getString("apkname", "");

			String url = prefs.getString("url", "");
			if (url.length() == 0) {
				prefs.putBoolean("downloading", false);
				prefs.save();

				this.stopSelf();
				return;
			}

			urlList = new ArrayList<String>();
			urlList.add(url);
		}

		downloadTask = new DownloadTask(this, urlList, apkName);
		downloadTask.setListener(this);
		prefs.putBoolean("downloading", true);

		timer = new Timer();
		// The first tick fires at once, so the first progress event is passed on.
		timer.schedule(new ProgressTimerTask(this), 0, 1000L);

		Thread t = new Thread(downloadTask);
		t.start();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	@Override
	public void onDestroy() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart2(AbstractDownloadTask task) {
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new ProgressTimerTask(this), 0, 1000L);
		}
	}

	@Override
	public void onStop(AbstractDownloadTask task) {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	public void onProgress(AbstractDownloadTask task) {
		Message msg = new Message();
		// Called on the download thread; the percentage is truncated, e.g. progress 0.456 gives
		// 45.
		msg.obj = Integer.valueOf((int) (task.progress * 100));

		// A message is built on every call but sent only after a timer tick, and sendMessage moves
		// it to the handler's thread.
		if (progressPending) {
			mHandler.sendMessage(msg);
			progressPending = false;
		}
	}

	@Override
	public void onComplete(AbstractDownloadTask task) {
		if (timer != null) {
			timer.cancel();
		}

		PreferenceCache prefs = PreferenceCache.getInstance();
		prefs.putBoolean("downloading", false);
		prefs.save();

		File file = new File(task.filePath);

		if (file.exists()) {
			Uri uri = Uri.fromFile(file);

			if (uri != null) {
				Intent intent = new Intent();
				// Needed because the activity is started from a service, not from an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				intent.setDataAndType(uri, "application/vnd.android.package-archive");
				startActivity(intent);
			}

		}
		this.stopSelf();
	}

	@Override
	public void onError(AbstractDownloadTask task) {
		// With "downloading" false, the next onCreate ignores the saved URL and uses apkName and
		// urlList.
		timer.cancel();

		PreferenceCache prefs = PreferenceCache.getInstance();
		prefs.putBoolean("downloading", false);
		prefs.save();

		stopSelf();
	}
}
