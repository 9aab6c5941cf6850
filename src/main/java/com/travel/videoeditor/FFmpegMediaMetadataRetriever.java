package com.travel.videoeditor;

import android.graphics.Bitmap;

/**
 * Frames of a video file at given times, decoded by the ffmpeg library. Its calls take turns, so a
 * release waits for a frame that a thumbnail task is decoding.
 */
public class FFmpegMediaMetadataRetriever {
    private int nativeId = -1;

    public FFmpegMediaMetadataRetriever() {
        nativeAllocate();
    }

    private native boolean nativeAllocate();

    private native boolean nativeDeallocate();

    public synchronized native void setVideoFile(String path);

    /** ARGB pixels, width by height, of the frame nearest the time at or before it; null when none. */
    private native int[] nativeGetFrameAtTime(int width, int height, long timeUs);

    /** The frame at the time, scaled to width by height. The option (2, the nearest frame) is the only one used. */
    public synchronized Bitmap getFrameAtTime(int width, int height, long timeUs, int option) {
        int[] pixels = nativeGetFrameAtTime(width, height, timeUs);
        return pixels == null ? null : Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public synchronized void releaseNativeAllocation() {
        if (nativeId != -1) {
            nativeDeallocate();
            nativeId = -1;
        }
    }

    static {
        Frame.loadLibrary();
    }
}
