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

    /** Whether the editor opens with the lens filter chosen. */
    public boolean isUseLensFilterFirstInPhotoEditor() {
        return false;
    }

    /** Whether the editor offers the "original" filter size setting. */
    public boolean isEnableOriginalFilter() {
        return true;
    }

    public boolean isCloseFaceBeautyLightPouchAndRemoveMoles() {
        return false;
    }

    /** Whether the device lacks OpenGL ES 2.0, which the photo editor needs. */
    public boolean isUnsupportGlES20() {
        return false;
    }

    public boolean isHdrFilterProcessLargePic() {
        return false;
    }
}
