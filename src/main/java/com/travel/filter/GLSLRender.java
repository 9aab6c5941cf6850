/*
 * Loads the native filter library and holds the integer ids, texture-target values and native
 * entry points that the filter classes share. Filter descriptions pass these ids to the
 * BaseFilterDes constructor. FrameFilter, HdrFilter, NightFilter and others pass
 * FILTER_SHADER_NONE, and FunnyFilter passes a specific effect id. Across all prefixes the ids run
 * without gaps from 0 to 103, so each value is distinct and a new one would continue after 103.
 */
package com.travel.filter;

import android.graphics.Bitmap;

import com.peltevik.camera.PhoneProperty;

public class GLSLRender{
    static{
        // The static block runs once, when the class is first initialised, so reading any constant
        // here loads the library; the device property picks either the SIMD build or the plain
        // one. If loading fails, the UnsatisfiedLinkError escapes the initializer and later uses
        // of the class fail with NoClassDefFoundError.
        if(PhoneProperty.instance().isUseSmidDecodeJpeg()){
            System.loadLibrary("travel_f_simd");
        }
        else{
        	System.loadLibrary("travel_f");
        }
    }
    
	/**
	 * The ids are non-final statics, so other classes read them at run time and cannot use them as
	 * switch case labels.
	 */
	public static int FILTER_SHADER_NONE = 0;
	public static int FILTER_SHADER_YUV = 1;
	public static int FILTER_SHADER_COLOR_TRANS = 2;
	public static int FILTER_SHADER_BEAUTY = 3;
	public static int FILTER_SHADER_SKETCH = 4;
	public static int FILTER_SHADER_PAINT = 5;
	public static int FILTER_SHADER_CURVE = 6;
	
    /**
     * Ids 7 to 18 use a SHARE_SHADER prefix but continue the same numbering as the FILTER ids
     * around them.
     */
    public static int SHARE_SHADER_FISHEYE = 7;
	public static int SHARE_SHADER_LAPLACIAN = 8;
	public static int SHARE_SHADER_LOOM = 9;
	public static int SHARE_SHADER_LOOM_2 = 10;
	public static int SHARE_SHADER_GREYSCALE = 11;
    public static int SHARE_SHADER_MOSAIC = 12;
    public static int SHARE_SHADER_PENCIL = 13;
    public static int SHARE_SHADER_OLD = 14;
    public static int SHARE_SHADER_COWBOY = 15;
    public static int SHARE_SHADER_JAP = 16;
    public static int SHARE_SHADER_FILM_1 = 17;
    public static int SHARE_SHADER_FILM_2 = 18;
    public static int FILTER_2D_CURVE = 19;
    public static int FILTER_DARKCORNER_CURVE = 20;
    public static int FILTER_CRAYON = 21;
    public static int FILTER_MARK = 22;
    public static int FILTER_MARK_COLOR = 23;
    public static int FILTER_MARK_THOSE_YEAR = 24;

    public static int FILTER_MARK_TEST = 25;
    public static int FILTER_DRY_INK = 26;
    public static int FILTER_WET_INK = 27;
    public static int FILTER_COLOR_WET_INK = 28;
    public static int FILTER_FISHEYE = 29;
    public static int FILTER_FLEX = 30;
    public static int FILTER_KALEIDOSCOPE = 31;
    public static int FILTER_MIRRO_V = 32;
    public static int FILTER_SQUEEZE = 33;

    public static int FILTER_THERMALIMAGE = 34;
    public static int FILTER_TIMECHANNEL = 35;
    public static int FILTER_TWIRL = 36;
    public static int FILTER_XRAY = 37;
    public static int FILTER_PORTRAITBEAUTYHORIZONTAL = 38;
    public static int FILTER_PORTRAIT_BEAUTY = 39;
    public static int FILTER_PORTRAIT_SMOOTH_SKIN = 40;
    public static int FILTER_MIRRO_H = 41;
    public static int FILTER_NEW_BEAUTY = 42;
    public static int FILTER_LITTLE_SUN_SHINE = 43;
    public static int FILTER_TONNY_TWO_PASS = 44;
    public static int FILTER_MIC_DRYINK = 45;
    public static int FILTER_MY_SKETCH = 46;
    public static int FILTER_FACEBEAUTY = 47;
    public static int FILTER_SURFACE_BLUR = 48;
    public static int FILTER_COLOR = 49;
    public static int FILTER_PORTRAIT_SKIN_COLOR_SMOOTH = 50;
    public static int FILTER_SURFACE_BLUR_NEW = 51;
    public static int FILTER_NATURAL_BEAUTY = 52;
    public static int FILTER_EGL_IMAGE = 53;
    public static int FILTER_TILT_TOUCH_CIRCLE = 54;
    public static int FILTER_TILT_TOUCH_ECLIPSE = 55;
    public static int FILTER_TILT_TOUCH_LINE = 56;
    public static int FILTER_COLORPENCIL = 57;
    public static int FILTER_COLORPENCIL_LOW = 58;
    public static int FILTER_NEWABAO = 59;
    public static int FILTER_WARM = 60;
    public static int FILTER_QQ_ROWFILM = 61;
    public static int FILTER_NEW_SKETCH = 62;
    public static int FILTER_ABAO = 63;
    public static int FILTER_BILATERALFILTER = 64;
    public static int FILTER_BILATERALFILTER2_NEW = 65;
    public static int FILTER_BILATERALFILTER_NEW = 66;
    public static int FILTER_DIRECTIONFILTERP = 67;
    public static int FILTER_FLOWBASEDBL = 68;
    public static int FILTER_FLOWBASEDBLUR = 69;
    public static int FILTER_FLOWBASEDDOG = 70;
    public static int FILTER_FLOWBASEDDOGFOREDGE = 71;
    public static int FILTER_GAUSSBLURH = 72;
    public static int FILTER_GAUSSBLURV = 73;
    public static int FILTER_GRAYFILTERP = 74;
    public static int FILTER_MIXEDGEFILTER = 75;
    public static int FILTER_MIXEDGEFILTEREDIT = 76;
    public static int FILTER_MIXEDGENOSTAGE = 77;
    public static int FILTER_STRUCTTENSORFILTER = 78;
    public static int FILTER_STRUCTTENSORFILTER2 = 79;
    public static int FILTER_STRUCTTENSORFILTERP = 80;
    public static int FILTER_EDGEBINARIZATIONP = 81;
    public static int FILTER_FILTER_EDGEBLURP = 82;
    public static int FILTER_SMOOTHFACEBLURX = 83;
    public static int FILTER_SMOOTHFACEFINAL = 84;
    public static int FILTER_SMOOTHFACEFINAL1 = 85;
    public static int FILTER_SMOOTHFACEFINAL2 = 86;
    public static int FILTER_DIRECTIONFILTEREDIT = 87;
    public static int FILTER_STRUCTTENSORFILTEREDIT = 88;
    public static int FILTER_EDGEFILTEREDIT = 89;
    public static int FILTER_EDGEBLUREDIT = 90;
    public static int FILTER_MIXEDGENOSTAGEEDIT = 91;
    public static int FILTER_BB_JINGWU = 92;
    public static int FILTER_BB_MINGLIANG = 93;
    public static int FILTER_GAUSSBLUR_V = 94;
    public static int FILTER_GAUSSBLUR_H = 95;
    public static int FILTER_VIBRANCE = 96;
    public static int FILTER_COLOR_TEMPERATURE = 97;
    public static int FILTER_STRUCTTENSORFORPOSTER = 98;
    public static int FILTER_FLOWBASEDBLFORPOSTER = 99;
    public static int FILTER_FLOWBASEDDOGFORPOSTER = 100;
    public static int FILTER_FLOWBASEDBLURFORPOSTER = 101;
    public static int FILTER_NIGHT_LEVEL = 102;
    public static int FILTER_NIGHT_LEVEL_BLUR = 103;


	/**
	 * These equal the OpenGL ES enum values for the external OES texture target and GL_TEXTURE_2D,
	 * so they can be passed where a GL texture target is expected.
	 */
	public static int GL_TEXTURE_EXTERNAL_OES_ENUM = 36197;
	public static int GL_TEXTURE_2D = 3553;
    /**
     * The native methods bind to symbols in whichever library the static block loaded. QImage and
     * Bitmap arguments carry pixel data across, and int[] parameters are arrays the native side
     * can fill in for the caller.
     */
    public static native void nativePreprocessJepg(QImage cutBitmap, int[] yuvHandle);
    public static native byte[] nativeRenderJepgData(byte[] data, int[] dataHandle, int jpegRotateDegree);
    public static native void nativePreviewData(byte[] data, int size, int f1, int f2);
    public static native int nativeCopyPixelToBitmap(Bitmap bitmap);
    public static native void nativeCopyTexture2(QImage image);
    public static native QImage nativeCopyTexture(int f1, int f2);
    public static native void nativePushJepgFromTexture(QImage image, int textureID, int texSizeX, int texSizeY, int textureType);
    /**
     * Because this method returns void, it can report back only through its arrays, such as ok,
     * which the caller reads after it returns.
     */
    public static native void nativePickJepgToTexture(QImage image, int textureID, int texSizeX, int texSizeY, int textureType, int[] ok);
    /**
     * Texture size and preview size are passed separately, along with float ranges and mode and
     * algorithm selectors; nothing is returned, so any result stays on the native side.
     */
    public static native void nativeCalHistogramFromGPU(int textureId, int width, int height, int previewWidth, int previewHeight, int vsize, float low, float rng, int mode, int algo, float blacklevel, float whitelevel);
    public static native int nativeSnap(Bitmap bitmap);
    /**
     * nativeAllocBuffer returns an int and nativeFreeBuffer takes an int bufHandle; the Java side
     * holds only that number, so freeing it is up to the caller.
     */
    public static native int nativeAllocBuffer(int size);
    public static native void nativeFreeBuffer(int bufHandle);
    public static native void nativeTextImage(QImage image, int textureId);

    public static native void nativeUpdateScaleBitmap(Bitmap beforProcess, Bitmap afterProcess, Bitmap sourceBitPmap, int mFrom, int mTo);
}
