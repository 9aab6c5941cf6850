/*
 * Wraps a native buffer tied to the Java object: construction allocates it, and
 * releaseNativeAllocation or finalization frees it at most once. The int constants name element
 * types.
 */
package com.travel.videoeditor;

public class Buffer {
    static {
        Frame.loadLibrary();
    }

    public Buffer(){
        nativeAllocate();
    }

    /**
     * -1 means no native allocation; hasNativeAllocation tests exactly this value.
     */
    private int nativeId = -1;

    private native boolean nativeAllocate();

    private native boolean nativeDeallocate();

    synchronized public void releaseNativeAllocation() {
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

    public static final int BYTE = 0;
    public static final int SHORT = 1;
    public static final int INT = 2;
    public static final int FLOAT = 3;
    public static final int DOUBLE = 4;
}
