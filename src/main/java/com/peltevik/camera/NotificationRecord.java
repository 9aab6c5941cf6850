/*
 * Plain holder for one row of notification counters and timestamps, filled by
 * NotificationStore.loadRecord and keeping a reference to the store that made it.
 */
package com.peltevik.camera;

public class NotificationRecord {
    public int pictureSum;
    public int lastReportDay;
    public long galleryStartTime;
    public long showNotificationTime;
    public long installTime;
    public int startCameraTimes;
    public long pkTime;
    public int favorite;
    public int month;
    public int share;
    public int year;
    final NotificationStore store;

    public NotificationRecord(NotificationStore store) {
        this.store = store;
    }
}
