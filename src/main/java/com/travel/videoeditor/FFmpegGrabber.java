/*
 * Opens a media source by path and decodes it frame by frame into caller-supplied Frame objects,
 * and reports stream properties such as size, frame rate and audio presence through native calls.
 * Each instance is bound to one native decoder recorded in nativeId. release first runs
 * nativeRelease, then frees the allocation only if one is still recorded. Finalization calls
 * release only while an allocation exists, so a grabber released explicitly is not freed again.
 * The ffmpeg library is loaded during class initialization, before any constructor runs.
 */
package com.travel.videoeditor;

import java.io.File;

/**
 * 解码音视频
 */
public class FFmpegGrabber {
    /**
     * Reset to -1 when the native decoder is freed; any other value makes hasNativeAllocation
     * true.
     */
    private int nativeId = -1;

    public FFmpegGrabber(String maybeFilename) {
        nativeAllocate(maybeFilename);
    }

    /**
     * Same as the String constructor; the url goes to nativeAllocate unchanged.
     */
    public static FFmpegGrabber createDefault(String url) {
        return new FFmpegGrabber(url);
    }

    /**
     * Passes the absolute path, so a relative File is resolved against the JVM working directory
     * before it reaches native code. A null File throws NullPointerException here.
     */
    public FFmpegGrabber(File maybeFile) {
        this(maybeFile.getAbsolutePath());
    }

    private native boolean nativeAllocate(String maybeFilename);

    private native boolean nativeDeallocate();

    /**
     * 视频长度，单位是帧
     *
     * @return
     */
    public native int getLengthInFrames();

    /**
     * 解码一帧
     *
     * @param frame
     * @return
     */
    public native boolean grabFrame(Frame frame);


    /**
     * 是否存在视频流
     *
     * @return
     */
    public native boolean hasVideoStream();

    /**
     * 视频流的宽度
     *
     * @return
     */
    public native int getImageWidth();

    /**
     * 视频流的高度
     *
     * @return
     */
    public native int getImageHeight();

    /**
     * 视频帧率
     * @return
     */
    public native double getFrameRate();

    /**
     * 是否存在音频流
     *
     * @return
     */
    public native boolean hasAudioStream();

    /**
     * 获取音频流时长
     * @return
     */
    public native long getAudioDuration();

    /**
     * 解码一帧，可选择是否需要图像和音频
     *
     * @param frame
     * @param needImage
     * @param needAudio
     * @return
     */

    public boolean grabFrame(Frame frame, boolean needImage, boolean needAudio) {
        // Forwards to the private native grabFrame1 and returns its boolean result unchanged.
        return grabFrame1(frame, needImage, needAudio);
    }

    private native boolean grabFrame1(Frame frame, boolean needImage, boolean needAudio);

    public native int getVideoCodec();

    public native String getFormat();

    public native int getBitsPerPixel();

    public native int getPixelFormat();

    public native int getSampleFormat();

    public native int getAudioChannels();


    public native int getSampleRate();


    public native void setImageWidth(int paramInt);


    public native void setImageHeight(int paramInt);

    public native void setBitsPerPixel(int paramInt);

    public native void setFrameRate(double paramDouble);

    public native long getTimestamp();

    public native void setTimestamp(long paramLong);

    public native void flush();


    public native void setImageMode(int paramInt);

    public native int getImageMode();


    public native void setFormat(String paramString);

    public native int getNumBuffers();

    public native void setNumBuffers(int paramInt);


    public native void setGamma(double paramDouble);


    public native void setAudioChannels(int paramInt);


    public native void setPixelFormat(int paramInt);


    public native void setSampleRate(int paramInt);


    public native void setMirror(boolean paramBoolean);


    public native void setDeinterlace(boolean paramBoolean);


    public native int getSquareSize();


    public native void setSquareSize(int paramInt);

    public native int getFrameNumber();

    public native void setFrameNumber(int paramInt);


    public native int getTimeout();


    public native void setTimeout(int paramInt);


    public native long getSensorPattern();


    public native void setSensorPattern(long paramLong);


    public native int getOrientation();


    public native void setOrientation(int paramInt);


    public native void setTriggerMode(boolean paramBoolean);


    public native boolean isTriggerMode();


    public native void trigger();


    public native double getGamma();


    public native boolean isDeinterlace();


    public native void start();

    public native void stop();


    public native void restart();


    public native void setSampleFormat(int paramInt);

    public native long getLengthInTime();


    public native void setClipOffset(int minOffset, int maxOffset);

    public native void nativeRelease();

    public native long getAudioStartTime();

    synchronized public boolean hasNativeAllocation() {
        return nativeId != -1;
    }

    /**
     * Has no guard of its own, so callers check hasNativeAllocation first, as release does.
     */
    private synchronized void releaseNativeAllocation() {
        nativeDeallocate();
        nativeId = -1;
    }

    /**
     * Calls nativeRelease every time. It then frees the native allocation and resets nativeId only
     * if one is still recorded, so a second release skips the deallocation.
     */
    public void release() {
        this.nativeRelease();
        if (this.hasNativeAllocation()) {
            this.releaseNativeAllocation();
        }
    }


    @Override
    protected void finalize() throws Throwable {
        // The check keeps a grabber that was already released explicitly from being released again
        // at collection time.
        super.finalize();
        if (this.hasNativeAllocation()) {
            release();
        }
    }

    /**
     * Four image-mode codes, 0 to 3, named for raw, BGR, RGBA and grayscale output.
     */
    public static final int RAW = 0;
    public static final int COLOR_BGR = 1;
    public static final int COLOR_RGBA = 2;
    public static final int GRAY = 3;

    static {
        // Runs during class initialization, which finishes before any constructor or native method
        // of this class runs, even though the block sits at the end.
        com.travel.videoeditor.Frame.loadLibrary();
    }
}
