/*
 * Wraps a native image object with the same pattern as Buffer: it is allocated on construction and
 * freed at most once. A private native method of FFmpegRecorder takes an instance.
 */
package com.travel.videoeditor;

public class IplImage {
    private int nativeId = -1;

    public IplImage(){
        nativeAllocate();
    }
    static {
        Frame.loadLibrary();
    }

    private native boolean nativeAllocate();

    private native boolean nativeDeallocate();

    synchronized public void releaseNativeAllocation() {
        // Guarded, so an explicit release followed by finalization frees only once.
        if (hasNativeAllocation()) {
            nativeDeallocate();
            nativeId = -1;
        }
    }

    synchronized public boolean hasNativeAllocation() {
        return nativeId != -1;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        releaseNativeAllocation();
    }
}
