/*
 * Holds a process-wide snapshot of six camera and gallery tip flags, read from the shared
 * PreferenceCache when the single instance is built. init must run before getInstance, which
 * otherwise returns null; later init calls keep the first instance, and the constructor reads the
 * cache only once, so later writes to the cache are not re-read here.
 */
package com.peltevik.camera;

import android.content.Context;

import com.peltevik.common.PreferenceCache;

public class CameraPreferences {
    public static final String KEY_ALBUMPAGE_ENRYPT_TIPS = "gallery_albumpage_encrypt_tips";
    public static final String KEY_CAMERA_PREVIEW_TIPS = "camera_preview_tips";
    public static final String KEY_LONG_PICTURE_CONTINUE = "long_picture_continue";
    public static final String KEY_PHOTOPAGE_ENCRYPT_TIPS = "gallery_photopage_encrypt_tips";
    public static final String KEY_PICTURE_PREVIEW = "picture_preview";
    public static final String KEY_TOUCH_PICTURE = "touch_picture";
    Context mContext;
    private PreferenceCache prefs;
    boolean picturePreview = false;
    int touchPicture = 0;
    boolean longPictureContinue = false;
    boolean cameraPreviewTips = true;
    boolean albumEncryptTips = true;
    boolean photoEncryptTips = true;
    public static CameraPreferences instance = null;

    private CameraPreferences(Context context) {
        // The application context is kept rather than the passed one, so holding it in a static
        // singleton does not retain an activity.
        this.mContext = context.getApplicationContext();
        this.prefs = PreferenceCache.getInstance();
        this.picturePreview = this.prefs.getBoolean(KEY_PICTURE_PREVIEW, false);
        this.touchPicture = this.prefs.getInt(KEY_TOUCH_PICTURE, 0);
        this.longPictureContinue = this.prefs.getBoolean(KEY_LONG_PICTURE_CONTINUE, false);
        this.cameraPreviewTips = this.prefs.getBoolean(KEY_CAMERA_PREVIEW_TIPS, true);
        this.albumEncryptTips = this.prefs.getBoolean(KEY_ALBUMPAGE_ENRYPT_TIPS, true);
        this.photoEncryptTips = this.prefs.getBoolean(KEY_PHOTOPAGE_ENCRYPT_TIPS, true);
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CameraPreferences(context);
        }
    }

    public static CameraPreferences getInstance() {
        return instance;
    }
}
