/*
 * Accepts a file only when its absolute path ends in one of the listed image or video extensions;
 * nothing else about the file is checked.
 */
package com.welrevia.sync;

import java.io.File;
import java.io.FileFilter;

/**
 * filter the media files only.
 *
 */
class MediaFileFilter implements FileFilter {
    final AlarmReceiver alarmReceiver;

    MediaFileFilter(AlarmReceiver alarmReceiver) {
        this.alarmReceiver = alarmReceiver;
    }

    public boolean accept(File file) {
        boolean accepted = false;
        String path = file.getAbsolutePath();
        // Matching is a case-sensitive suffix test on the whole path, so "photo.jpg" passes but
        // "photo.JPG" fails, and a directory whose name ends in ".png" also passes.
        if (!path.endsWith(".jpg") && !path.endsWith(".jpeg") && !path.endsWith(".gif")
                && !path.endsWith(".png") && !path.endsWith(".bmp") && !path.endsWith(".wbmp")
                && !path.endsWith(".mp4") && !path.endsWith(".webp")
                )
            accepted = false;
        else
            accepted = true;
        return accepted;
    }
}
