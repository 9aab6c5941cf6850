package com.travel.videoeditor.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Names and facts of the clipper's video files. */
public class VideoFileUtil {
    /**
     * A new file name for a clip: in the session folder when the session is one (the gallery passes
     * the source's folder), else in the app's external files folder under the session's name.
     */
    public static String generateVideoFilename(String session, Context context) {
        File dir = new File(session);
        if (!dir.isDirectory()) {
            dir = new File(getExternalFilesDir(context), session);
            dir.mkdirs();
        }
        String name = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File file = new File(dir, name + ".mp4");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, name + "_" + i + ".mp4");
        }
        return file.getPath();
    }

    /** The rotation, in degrees, that the video's metadata asks for; 0 when it names none. */
    public static int getRotate(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            return rotation == null ? 0 : Integer.parseInt(rotation);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing was opened
            }
        }
    }

    public static File getExternalFilesDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/files");
    }

    /** The video's length in milliseconds, as its MP4 tracks give it; 0 when it can't be read. */
    public static long getVideoDuration(File file) {
        return (long) (MP4ParserUtil.getDuration(file.getPath()) * 1000);
    }
}
