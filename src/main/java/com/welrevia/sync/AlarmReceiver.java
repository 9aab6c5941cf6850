/*
 * On each alarm, counts media files in the DCIM/Camera folder and posts a notification when at
 * least five were added since the count stored at the previous alarm. The new count is always
 * saved, so growth is measured from the last alarm only.
 */
package com.welrevia.sync;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.peltevik.common.PreferenceCache;

import java.io.File;

public class AlarmReceiver extends BroadcastReceiver {

	private NotificationManager nm;

	@Override
	public void onReceive(Context context, Intent intent) {
		int count = PreferenceCache.getInstance().getInt("picture_video_number", 0);
		int now_count = countCameraPictures();
		
		PreferenceCache.getInstance().putInt("picture_video_number", now_count);
		// A stored 40 and a current 46 give 6 and notify; 40 to 44 does not, and the next alarm
		// compares against 44. On the first run the default 0 makes any five files enough.
		if (now_count - count >= 5) {
			nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Id 3 is cancelled and then reused, so only one such notification is shown; tapping
			// it opens OverviewActivity in a fresh task, and auto-cancel removes it.
			nm.cancel(3);

			Notification notification = new Notification();
			notification.icon = R.drawable.note;
			notification.tickerText = context.getString(R.string.notify_photo_or_video);
			notification.when = System.currentTimeMillis();

			Intent in = new Intent(context, OverviewActivity.class);
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					in, 0);
			notification.setLatestEventInfo(context, context.getString(R.string.app_name), context.getString(R.string.notify_photo_or_video),
					pendingIntent);
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			nm.notify(3, notification);
		}
	}
	
	private int countCameraPictures() {
		String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
		
		File dirFile = new File(path);
		int count = 0;
		if (dirFile != null && dirFile.exists()) {
			MediaFileFilter mediaFileFilter = new MediaFileFilter(this);

			File[] filesArray = dirFile.listFiles(mediaFileFilter);
			if (filesArray != null) {
				count += filesArray.length;
			}
		}
		
		return count;
	}

}
