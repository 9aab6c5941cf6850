/*
 * Static native entry points that cut one video to a from–to range or join several videos into one
 * output file.
 */
package com.travel.videoeditor;

public class FFmpeg {

    static {
        Frame.loadLibrary();
    }

    public static native int shortenVideo(String videoFilePath, String outputPath,
                                          long from, long to);


    public static native int stitchVideos(String[] videoFilePaths, String outputPath);

}
