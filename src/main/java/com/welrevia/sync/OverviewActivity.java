/*
 * Runs the backup overview screen by joining three sources: the launching intent, whose sync_otg
 * and selectedfiletosync extras feed refreshSyncState when it starts a backup; the Synchronizer
 * service, bound in onStart and released in onStop; and OperationManager, whose banner image is
 * shown on create and resume and whose reports arrive in onStatus. Bitmaps decoded in onStatus
 * reach the views through mHandler. The daily alarm is scheduled for 20:00 local time.
 */
package com.welrevia.sync;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevik.common.uilib.QActivity;
import com.peltevik.operation.OperationManager;
import com.peltevik.operation.StatusCallback;
import com.tencent.mm.sdk.platformtools.BackwardSupportUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 备份概览页面：启动并绑定 Synchronizer 服务，并设置每日的 AlarmReceiver 定时
 * 
 */
public class OverviewActivity extends QActivity implements StatusCallback {
	/**
	 * refreshSyncState returns early while this is null.
	 */
	SyncBinder statusTracker;
	String startLabel = "开始备份";
	String stopLabel = "停止备份";
	String checkingLabel = "检测中...";
	boolean serviceBound = false;
	Button actionButton;
	TextView statusText;
	String defaultText;
	Handler mHandler = new OverviewHandler(this);
	boolean otgSync = true;
	ImageView thumbnailView;
	private RelativeLayout previewLayout;

	public Synchronizer synchronizer;
	/**
	 * Static, so one list is shared by every instance; it is null when the intent has extras but
	 * no selectedfiletosync key, and refreshSyncState allows for that.
	 */
	public static ArrayList<String> selectedFiles;

	private View.OnClickListener clickListener = new SyncButtonClickListener(this);

	SyncListener syncCallback = new SyncStateListener(this);

	private ServiceConnection serviceConnection = new SyncServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overview);

		// The manager must be created here with this activity as listener before any
		// getExistingInstance call, and results of requestConfigDownload come back through
		// onStatus.
		OperationManager.getInstance(this).setOperationListener(this);
		OperationManager.getExistingInstance().requestConfigDownload();

		actionButton = (Button) findViewById(R.id.action_button);
		defaultText = getString(R.string.action_button);
		startLabel = getString(R.string.action_start_backup);
		stopLabel = getString(R.string.action_stop_backup);
		checkingLabel = getString(R.string.action_checking);
		actionButton.setTextSize(16.0f);
		actionButton.setOnClickListener(clickListener);

		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		thumbnailView.setOnClickListener(new BannerClickListener(this));

		previewLayout = (RelativeLayout) findViewById(R.id.preview_layout);
		previewLayout.setOnClickListener(clickListener);

		statusText = (TextView) findViewById(R.id.status_text);
		statusText.setText("");
		statusText.setTextSize(16.0f);
		statusText.setPadding(5, 5, 5, 5);
		
		findViewById(R.id.back_button)
		.setOnClickListener(new BackClickListener(this));
		
		Intent i = getIntent();
		if (i != null) {
			// Defaults to OTG; refreshSyncState turns a false value into FTP mode.
			otgSync = i.getBooleanExtra("sync_otg", true);
			
			selectedFiles = new ArrayList<String>();
			if (i.getExtras() != null) {
				selectedFiles = i.getExtras().getStringArrayList("selectedfiletosync");
			}
		}

		// fist, start the service;
		Intent intent = new Intent(this, Synchronizer.class);
		// Starting the service, not only binding it in onStart, keeps it running after onStop
		// unbinds.
		startService(intent);
		
		AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
		Intent intentAlarm = new Intent(getApplicationContext(), AlarmReceiver.class);
		// Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each onCreate,
		// so setRepeating replaces the earlier alarm instead of adding another.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
		
		Time time = new Time();
		time.setToNow();
		//20:00:00对应的计时
		//20*60*60
		long s = 72000;
		long currentS = time.hour * 60 * 60 + time.minute * 60 + time.second;
		// At 14:30:00 currentS is 52200 and the first alarm is 19800 s (5.5 h) away; at 21:00:00
		// currentS is 75600 and the delay is 72000 + 86400 - 75600 = 82800 s, which is tomorrow at
		// 20:00. Exactly 20:00:00 takes the else branch and waits a full day.
		if (currentS < s) {
			s -= currentS;
		} else {
			s += 86400 - currentS;
		}
		// Converted to milliseconds and made absolute, because RTC_WAKEUP takes wall-clock time;
		// the alarm then repeats daily and wakes the device.
		s *= 1000;
		s += System.currentTimeMillis();
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, s , AlarmManager.INTERVAL_DAY, pendingIntent);
		
		findViewById(R.id.go_sync).setVisibility(View.GONE);
		
		OperationManager om = OperationManager.getExistingInstance();
		String place = om.getDisplayLocation();
		// The banner image is shown only while OperationManager is not closed and its display
		// location is gallery or all.
		if (!om.isClosed() && ("gallery".equals(place) || "all".equals(place))) {
			String path = OperationManager.getExistingInstance().getImageFilePath();
			if (path != null) {
				File imageFile = new File(path);
				if (imageFile.exists()) {
					try {
						InputStream inputStream = new FileInputStream(imageFile);
						Bitmap bitmap = BackwardSupportUtil.BitmapFactory.decodeStream(inputStream);
						thumbnailView.setImageBitmap(bitmap);
						ViewGroup.LayoutParams params = thumbnailView.getLayoutParams();
						// Keeps the image's aspect ratio at the view's width. A 720-wide view
						// showing a 1000x500 image gets a height of 360. Before the first layout
						// the width is 0, and the view's own bounds keep the ratio.
						if (bitmap != null && thumbnailView.getWidth() > 0)
							params.height = thumbnailView.getWidth() * bitmap.getHeight() / bitmap.getWidth();
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Bind to LocalService
		Intent intent = new Intent(this, Synchronizer.class);
		getApplicationContext().bindService(intent, serviceConnection,
				Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unbind from the service
		if (serviceBound) {
			// The binding was made on the application context, so it has to be released on that
			// same context.
			getApplicationContext().unbindService(serviceConnection);
			serviceBound = false;
		}
	}

	/**
	 * Returns true at the first storage root whose _tdir_ subdirectory passes
	 * Synchronizer.checkDirectory; a null list, null entries or no match give false.
	 */
	protected boolean hasTempDir() throws IOException {
		DirectoryChecker checker = new DirectoryChecker();
		String tempDirName = "_tdir_";
		ArrayList<String> paths = Synchronizer.getStorageDirs(getApplicationContext());

		if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				String dir = paths.get(i);
				if (dir != null) {
					String tempDir = dir + "/" + tempDirName;
					if (Synchronizer.checkDirectory(checker, tempDir)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Re-reads the launch intent and reloads the banner on every resume, by the same rules as
        // onCreate.
        Intent i = getIntent();
        if (i != null) {
            otgSync = i.getBooleanExtra("sync_otg", true);
            
            selectedFiles = new ArrayList<String>();
            if (i.getExtras() != null) {
            	selectedFiles = i.getExtras().getStringArrayList("selectedfiletosync");
			}
        }
        
    	OperationManager om = OperationManager.getExistingInstance();
    	String place = om.getDisplayLocation();
        if (!om.isClosed() && ("gallery".equals(place) || "all".equals(place))) {
			String path = OperationManager.getExistingInstance().getImageFilePath();
			if (path != null) {
				File imageFile = new File(path);
				if (imageFile.exists()) {
					try {
						InputStream inputStream = new FileInputStream(imageFile);
						Bitmap bitmap = BackwardSupportUtil.BitmapFactory.decodeStream(inputStream);
						thumbnailView.setImageBitmap(bitmap);
						ViewGroup.LayoutParams params = thumbnailView.getLayoutParams();
						if (bitmap != null && thumbnailView.getWidth() > 0)
							params.height = thumbnailView.getWidth() * bitmap.getHeight() / bitmap.getWidth();
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onStatus(int status, String url) {
		OperationManager om = OperationManager.getExistingInstance();
		switch (status) {
		case 0:
			om.performOperationAction("text", "recommend");
			String path = om.getImageFilePath();
			if (path != null) {
				File imageFile = new File(path);
				if (imageFile.exists()) {
					if (om.hasNewConfigVersion()) {
						imageFile.delete();
						om.setClosed(false);
						om.prepareBanners();
					} else if (!om.isClosed()) {
						om.getDisplayLocation();
						try {
							InputStream inputStream = new FileInputStream(imageFile);
							Bitmap bitmap = BackwardSupportUtil.BitmapFactory.decodeStream(inputStream);
							// The bitmap goes to mHandler inside an updater runnable rather than
							// being set on views here.
							mHandler.post(new OverviewBitmapUpdater(this, bitmap));
							inputStream.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} else {
					if (!om.isClosed()) {
						om.prepareBanners();
					}
				}
			} else {
				if (om.hasNewConfigVersion()) {
					om.setClosed(false);
					om.prepareBanners();
				} else {
					if (!om.isClosed()) {
						om.prepareBanners();
					}
				}
			}
			break;
		case 1:
			try {
				File file = new File(url);
				InputStream inputStream = new FileInputStream(file);
				Bitmap bitmap = BackwardSupportUtil.BitmapFactory.decodeStream(inputStream);
				mHandler.post(new OverviewPreviewUpdater(this, bitmap));
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing until statusTracker is set and serviceBound is true. SYNCING switches the
	 * button to the stop label; IDLE, ERR or STOP starts a new backup; in every state the status
	 * text is then refreshed.
	 */
	final void refreshSyncState() {
		if (statusTracker == null || !serviceBound)
			return;
		Synchronizer.SyncState state = synchronizer.getSyncState();
		if (state == Synchronizer.SyncState.SYNCING)
			actionButton.setText(stopLabel);
		if (state == Synchronizer.SyncState.IDLE || state == Synchronizer.SyncState.ERR || state == Synchronizer.SyncState.STOP) {
			// The backup that starts on its own takes the target and the files this screen was given.
			synchronizer.setFtpMode(!otgSync);
			// Selective sync is on only when the list holds at least one path.
			synchronizer.setSelectiveSync(selectedFiles != null && selectedFiles.size() > 0);
			if (selectedFiles != null) {
				synchronizer.setSelectedFiles(selectedFiles);
			}
			synchronizer.startSync();
		}
		statusText.setText(synchronizer.getStatusText());
	}
}
