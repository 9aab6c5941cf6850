/*
 * Runnable that decides whether to report usage statistics and then calls updateGalleryStartTime
 * on the notification store. Stats are reported when the date in a fixed GMT+8 zone differs from
 * the stored last-report date. They are also reported when at least eight hours have passed since
 * the stored last-report time. Any exception is printed and swallowed.
 */
package com.peltevik.gallery.app.viewactions;

import android.text.format.Time;

import com.peltevik.camera.NotificationStore;

class DailyStatsReporter implements Runnable {
	final Gallery gallery;

	DailyStatsReporter(Gallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		try {
			Time time = new Time("GMT+8");
			time.setToNow();
			int curYear = time.year;
			int curMonth = time.month;
			int curDay = time.monthDay;
			this.gallery.getSharedPreferences("cupdate_stat_preference", 0);
			long curTime = System.currentTimeMillis();
			// Missing keys read as 0, so on the first run the year differs and a report is made;
			// these values are only read here.
			long lastYear = this.gallery.statPreferences.getLong("last_report_time_YEAR", 0L);
			long lastMonth = this.gallery.statPreferences.getLong("last_report_time_month", 0L);
			long lastDay = this.gallery.statPreferences.getLong("last_report_time_day", 0L);
			long lastTime = this.gallery.statPreferences.getLong("last_report_time_long", 0L);

            // Report again on a new day or once eight hours have passed.
            boolean reportResult = (curYear != lastYear) || (curMonth != lastMonth) || (curDay != lastDay) || (curTime - lastTime >= 8 * 3600 * 1000);
            // Eight hours is 8 * 3600 * 1000 = 28,800,000 ms; for example, a report at 01:00 and a
            // run at 09:00 the same day reports again, but a run at 08:59 does not.
            if (reportResult) {
                gallery.reportStats();
            }
            NotificationStore.getInstance(this.gallery).updateGalleryStartTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
}
