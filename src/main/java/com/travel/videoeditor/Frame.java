/*
 * Holds one media frame on the native side, identified by nativeId and created either by native
 * allocation or as a native copy of another Frame. Native methods expose audio and video presence
 * and timestamps, audio mixing, and transfer to and from GL textures and YUV data. Class
 * initialization loads the ffmpeg library, which the other classes also request through
 * loadLibrary.
 */
package com.travel.videoeditor;

public class Frame {
    /**
     * native 端对象的标识
     */
    private int nativeId = -1;

    public Frame(){
        nativeAllocate();
    }


    // 这里是静态初始化的，加载 ffmpeg 的库文件
    static{
        loadLibrary();
    }

    public static void loadLibrary(){
        // Other classes call this from their static blocks. A repeat call for a library that the
        // same class loader has already loaded has no further effect.
        System.loadLibrary("ffmpeg");
    }


    private native boolean nativeAllocate();


    public synchronized boolean hasNativeAllocation() {
        return nativeId != -1;
    }
    /**
     * native 端释放
     */
    public synchronized void releaseNativeAllocation() {
        // The guard makes this idempotent, so finalize after an explicit release does nothing.
        if (hasNativeAllocation()) {
            nativeDeallocate();
            nativeId = -1;
        }
    }


    private native boolean nativeDeallocate();

    protected void finalize() throws Throwable {
        super.finalize();
        releaseNativeAllocation();
    }

    public native boolean hasAudioFrame();

    public native boolean hasVideoFrame();


    public native long getTimeStamp();

    public native void setStartTimeStamp(long startTimeStamp);

    public native void setTimeStamp(long timeStamp);

    public native void setSampleToZero();

    // 混音
    public native void mixAudio(FFmpegGrabber grabber, Frame frame);

    public native void fromNioBufferSamples(java.nio.Buffer[] data, int bufferSize, int channels);

    public native void fromTexture(int texture);

    public native void gatherFromGl(int texture, int w, int h);

    public native int toTexture(int texture);

    public native void setMusicAtteFactor(float factor);

    public native void copyYUVData(byte[] data, int w, int h, int stride, int sliceHeight);

    private native boolean nativeCopyAllocate(Frame in);

    // 拷贝构造函数
    public Frame(Frame frame) {
        nativeCopyAllocate(frame);
    }
}
