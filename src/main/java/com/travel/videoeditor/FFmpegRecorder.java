/*
 * Encodes video and audio into an output file through a native recorder created from a file name,
 * a frame size and a channel count. Frames, Android Bitmaps, YUV byte arrays and NIO sample
 * buffers go to native record methods. The setters configure codecs, bitrates, rates and audio
 * mixing, including a music source taken from an FFmpegGrabber. Freeing follows the grabber's
 * pattern: release runs nativeRelease, then deallocates only while nativeId is not -1.
 * Finalization calls release only if an allocation remains.
 */
package com.travel.videoeditor;

import android.graphics.Bitmap;

public class FFmpegRecorder {
    /**
     * -1 means no native recorder; hasNativeAllocation compares against this value.
     */
    private int nativeId = -1;
    /**
     * 每秒24帧
     */
    public static final int DEFAULT_FRAME_RATE = 24;

    /**
     * Four consecutive codes, 0 to 3, named for the mix choices: all audio, music only, the
     * owner's audio only, or mute.
     */
    public static final int AUDIO_MIX_MODE_ALL = 0;
    public static final int AUDIO_MIX_MODE_ONLY_MUSIC = 1;
    public static final int AUDIO_MIX_MODE_ONLY_OWNER = 2;
    public static final int AUDIO_MIX_MODE_MUTE = 3;

    /**
     * Hands all four arguments to nativeAllocate and discards its boolean result.
     */
    public FFmpegRecorder(String filename, int width, int height, int channelCount) {
        nativeAllocate(filename, width, height, channelCount);
    }

    /**
     * 录制音视频合并后的视频，只是最终结果
     * @param filename
     * @param width
     * @param height
     * @param channelCount
     * @return
     */
    private native boolean nativeAllocate(String filename, int width, int height, int channelCount);

    private native boolean nativeDeallocate();

    public native void start();

    public native void stop();

    public native void nativeRelease();

    public native void flush();

    /**
     * 录制视频
     * @param frame
     */
    private native void recordFrame(Frame frame) throws FFmpegException;

    /**
     * 录制视频，是录制Bitmap，然后编码成视频
     *
     * @param bitmap
     * @return
     */
    public native boolean recordBitmap(Bitmap bitmap);

    /**
     * 录制图像
     *
     * @param image
     * @param frameIndex
     * @return
     */
    private native boolean recordFormatImage(IplImage image, int frameIndex);



    private native boolean recordNioBufferSamples(java.nio.Buffer[] samples, int sampleCount, int frameIndex);


    private native boolean recordSamples(java.nio.Buffer[] data);

    public native boolean recordNioBufferMonoSamples(java.nio.Buffer sampleSet, int sampleCount, int channelSamples);


    private native boolean recordYUVFrame(byte[] data, int width, int height, int format);


    public native long getTimestamp();

    public native void setTimestamp(final long timestamp);

    public native void setSampleFormat(int sampleFormat);

    public native int getPixelFormat();

    public native int getSampleFormat();

    public native void setVideoQuality(double quality);

    public native double getVideoQuality();

    public native void setAudioQuality(double quality);

    public native double getAudioQuality();

    public native int getVideoBitrate();

    public native void setVideoBitrate(int bitrate);

    public native int getAudioBitrate();

    public native void setAudioBitrate(int bitrate);

    public native void setVideoCodec(int codecId);

    public native void setVideoOption(String key, String value);

    public native String getVideoOption(String key);

    public native void setAudioCodec(int codecId);

    public native void setAudioOption(String key, String value);

    public native String getAudioOption(String key);

    public native void setInterleaved(boolean interleaved);

    public native boolean isInterleaved();

    public native void setAudioChannels(int channelSamples);


    public native int getAudioChannels();


    public native void setSampleRate(int sampleRate);


    public native int getSampleRate();


    public native void setFrameNumber(int frameNumber);


    public native int getFrameNumber();


    public native void setFrameRate(double frameRate);


    public native double getFrameRate();

    public native int getImageWidth();

    public native void setImageWidth(int width);

    public native int getImageHeight();

    public native void setImageHeight(int height);


    public native void setPixelFormat(int pixelFormat);


    public native int getAudioCodec();

    public native int getVideoCodec();


    public native void setSilence(boolean silence);


    public native void setMusicMixGrabber(FFmpegGrabber paramFFmpegGrabber);

    public native void setTimeTotal(long time);


    public native long getTimestampVideo();


    public native long getTimestampAudio();


    public native void setSourceHasAudioStream(boolean hasAudioStream);

    public native String getFormat();

    public native void setFormat(String string);

    public native void setAudioMixMode(int mixMode);

    synchronized public boolean hasNativeAllocation() {
        return nativeId != -1;
    }

    private synchronized void releaseNativeAllocation() {
        nativeDeallocate();
        nativeId = -1;
    }

    /**
     * nativeRelease runs on every call. Deallocation and the reset of nativeId happen only while
     * an allocation is recorded, so repeated calls free it at most once.
     */
    public void release() {
        this.nativeRelease();
        if (this.hasNativeAllocation()) {
            this.releaseNativeAllocation();
        }
    }


    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Skips release when the recorder was already released explicitly.
        if (this.hasNativeAllocation()) {
            release();
        }
    }

    /**
     * Private convenience overload that fixes the pixel format code, so callers pass only the data
     * and the size.
     */
    private boolean recordYUVFrame(byte[] data, int width, int height) {
        // 26: AV_PIX_FMT_NV21
        return recordYUVFrame(data, width, height, 26);
    }

    /**
     * The only path to the private recordFrame. An FFmpegException is printed to the error stream
     * and swallowed, so the caller gets no signal that recording this frame failed.
     */
    public void recordFrameNoException(Frame frame) {
        try {
            recordFrame(frame);
        } catch (FFmpegException e) {
            e.printStackTrace();
        }
    }

    static {
        // Loads the shared library as part of class initialization, before any instance exists.
        com.travel.videoeditor.Frame.loadLibrary();
    }

}
