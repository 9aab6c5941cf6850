package com.peltevik.camera;

/**
 * Device switches: which paths this device takes for filters, decoding and picture sizes.
 */
public class PhoneProperty {
    private static final PhoneProperty INSTANCE = new PhoneProperty();

    public static PhoneProperty instance() {
        return INSTANCE;
    }

    public boolean isEnableGPUThread() {
        return true;
    }

    public boolean isCloseFrontFilter() {
        return false;
    }

    public boolean isUseSmallPicture() {
        return false;
    }

    /** Whether JPEGs go through the SIMD build of the render library. */
    public boolean isUseSmidDecodeJpeg() {
        return false;
    }

    /** Whether the editor turns some filters off and loads a smaller preview. */
    public boolean isCloseSomeFilter() {
        return false;
    }

    public boolean isHdrFilterProcessLargePic() {
        return false;
    }
}
