/*
 * Keeps an in-memory map of camera settings backed by the shared PreferenceCache, in one lazily
 * created shared instance. Stored values are loaded only when the static mContext is set before
 * the first getInstance call; otherwise the map starts empty, and the first getValue call fills it
 * through resetDefaults, which also writes the defaults back. setValue changes the map and by
 * default writes every setting back through saveValues, so reads go through getValue and writes
 * through setValue.
 */
package com.peltevik.camera;

import android.content.Context;

import com.peltevik.common.Const;
import com.peltevik.common.PreferenceCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraSettings {
    /**
     * Static, yet init reads it through the instance; it has to be set before getInstance first
     * builds the instance, or stored values are never loaded into the map.
     */
    public static Context mContext = null;
    public static String photoModeKey = "photo_mode_3.0.0";
    public static String saveOriginalPhotoKey = "save_original_photo";
    public static String photoSavePathKey = "photo_save_path";
    public static String rawPhotoSaveSizeNewKey = "raw_photo_save_size_new";
    public static String rawPhotoSaveSizeFrontKey = "raw_photo_save_size_front";
    public static String rawPhotoSaveItemKey = "raw_photo_save_item";
    public static String previewSizeItemKey = "preview_size_item";
    public static String soundSettingKey = "sound_setting";
    public static String showTipsKey = "show_tips";
    public static String saveFilterKey = "save_filter";
    public static String userExperienceKey = "user_experience";
    public static String autoFocusKey = "auto_focus";
    public static String saveGpsKey = "save_gps";
    public static String screenBrightnessKey = "screen_brightness";
    public static String videoSwitchKey = "video_switch";
    public static String cameraDelayTakePictureKey = "camera_delay_take_picture";
    public static String photoFilterSizeKey = "photo_filter_size";
    public static String zoomControllerKey = "zoom_controller";
    public static String exposureControllerKey = "exposure_controller";
    public static String locationSwitchKey = "location_switch";
    public static String cameraCompositionKey = "camera_composition";
    public static String frontPreviewRotationKey = "front_preview_rotation";
    public static String backPreviewRotationKey = "back_preview_rotation";
    public static String photoRotationKey = "photo_rotation";
    public static String frontPhotoRotationKey = "front_photo_rotation";
    public static String showSoundTipsKey = "show_sound_tips";
    public static String backOritationTipsKey = "back_oritation_tips";
    public static String frontOritationTipsKey = "front_oritation_tips";
    public static List pendingUploads = new ArrayList();
    public static List pendingDeletes = new ArrayList();
    public static List pendingShares = new ArrayList();
    public static Map cacheMap = new HashMap();
    public static byte[] thumbnailBytes = null;
    private static CameraSettings instance = null;
    /**
     * Maps each setting key to a boxed Integer or Boolean; saveValues casts each entry to the type
     * of its loadValues default, so a value of another type makes saving fail with
     * ClassCastException.
     */
    private Map values = new HashMap();
    private Map backupValues = new HashMap();
    /**
     * Taken when the instance is built, so PreferenceCache must be ready before the first
     * getInstance call.
     */
    private PreferenceCache prefs = PreferenceCache.getInstance();
    private boolean settingsDirty = false;
    private int lastOrientation = -1;

    private CameraSettings() {
        init();
    }

    /**
     * Creates the instance on the first call under the class lock, so concurrent first calls share
     * one instance.
     */
    public static synchronized CameraSettings getInstance() {
        CameraSettings cameraSettings;
        synchronized (CameraSettings.class) {
            if (instance == null) {
                instance = new CameraSettings();
            }
            cameraSettings = instance;
        }
        return cameraSettings;
    }

    private void init() {
        if (this.mContext != null) {
            loadValues();
        }
    }

    /**
     * Rebuilds the map from the cache, each key falling back to its default when nothing is
     * stored; for example, photoFilterSizeKey reads 1 and soundSettingKey reads true when never
     * stored.
     */
    private void loadValues() {
        this.values.clear();
        if (!this.prefs.hasPref(rawPhotoSaveSizeNewKey, Const.PREF_TYPE.INT)) {
            this.settingsDirty = true;
        }
        this.values.put(photoSavePathKey, Integer.valueOf(this.prefs.getInt(photoSavePathKey, 0)));
        this.values.put(photoModeKey, Integer.valueOf(this.prefs.getInt(photoModeKey, 0)));
        this.values.put(saveOriginalPhotoKey, Boolean.valueOf(this.prefs.getBoolean(saveOriginalPhotoKey, false)));
        this.values.put(rawPhotoSaveSizeNewKey, Integer.valueOf(this.prefs.getInt(rawPhotoSaveSizeNewKey, 0)));
        this.values.put(soundSettingKey, Boolean.valueOf(this.prefs.getBoolean(soundSettingKey, true)));
        this.values.put(cameraCompositionKey, Boolean.valueOf(this.prefs.getBoolean(cameraCompositionKey, false)));
        this.values.put(autoFocusKey, Boolean.valueOf(this.prefs.getBoolean(autoFocusKey, false)));
        this.values.put(frontPreviewRotationKey, Integer.valueOf(this.prefs.getInt(frontPreviewRotationKey, 0)));
        this.values.put(backPreviewRotationKey, Integer.valueOf(this.prefs.getInt(backPreviewRotationKey, 0)));
        this.values.put(photoRotationKey, Integer.valueOf(this.prefs.getInt(photoRotationKey, 0)));
        this.values.put(frontPhotoRotationKey, Integer.valueOf(this.prefs.getInt(frontPhotoRotationKey, 0)));
        this.values.put(screenBrightnessKey, Boolean.valueOf(this.prefs.getBoolean(screenBrightnessKey, true)));
        this.values.put(videoSwitchKey, Boolean.valueOf(this.prefs.getBoolean(videoSwitchKey, true)));
        this.values.put(cameraDelayTakePictureKey, Boolean.valueOf(this.prefs.getBoolean(cameraDelayTakePictureKey, false)));
        this.values.put(photoFilterSizeKey, Integer.valueOf(this.prefs.getInt(photoFilterSizeKey, 1)));
        this.values.put(zoomControllerKey, Boolean.valueOf(this.prefs.getBoolean(zoomControllerKey, false)));
        this.values.put(exposureControllerKey, Boolean.valueOf(this.prefs.getBoolean(exposureControllerKey, true)));
        this.values.put(locationSwitchKey, Boolean.valueOf(this.prefs.getBoolean(locationSwitchKey, true)));
    }

    // Restores defaults but keeps the rotation calibration values
    public void resetDefaults() {
        int frontPhotoRotation = 0;
        // Each rotation falls back to 0 when the map has no entry, as happens when getValue
        // reaches here with an empty map.
        int frontPreviewRotation = this.values.get(frontPreviewRotationKey) != null ? ((Integer) this.values.get(frontPreviewRotationKey)).intValue() : 0;
        int backPreviewRotation = this.values.get(backPreviewRotationKey) != null ? ((Integer) this.values.get(backPreviewRotationKey)).intValue() : 0;
        int photoRotation = this.values.get(photoRotationKey) != null ? ((Integer) this.values.get(photoRotationKey)).intValue() : 0;
        if (this.values.get(frontPhotoRotationKey) != null) {
            frontPhotoRotation = ((Integer) this.values.get(frontPhotoRotationKey)).intValue();
        }
        // Clearing also drops any key outside the default set, including ones added through
        // setValue.
        this.values.clear();
        // Photo mode defaults to 1 only when the device reports both the GPU thread enabled and
        // the front filter closed; otherwise it is 0.
        if (PhoneProperty.instance().isEnableGPUThread() && PhoneProperty.instance().isCloseFrontFilter()) {
            this.values.put(photoModeKey, 1);
        } else {
            this.values.put(photoModeKey, 0);
        }
        this.values.put(photoSavePathKey, 0);
        this.values.put(saveOriginalPhotoKey, false);
        this.values.put(rawPhotoSaveSizeNewKey, 0);
        this.values.put(soundSettingKey, true);
        this.values.put(cameraCompositionKey, false);
        this.values.put(autoFocusKey, false);
        this.values.put(frontPreviewRotationKey, Integer.valueOf(frontPreviewRotation));
        this.values.put(backPreviewRotationKey, Integer.valueOf(backPreviewRotation));
        this.values.put(photoRotationKey, Integer.valueOf(photoRotation));
        this.values.put(frontPhotoRotationKey, Integer.valueOf(frontPhotoRotation));
        this.values.put(screenBrightnessKey, true);
        // Reset stores false here, while loadValues falls back to true for this key when nothing
        // is stored.
        this.values.put(videoSwitchKey, false);
        this.values.put(cameraDelayTakePictureKey, false);
        this.values.put(photoFilterSizeKey, 1);
        this.values.put(zoomControllerKey, false);
        this.values.put(exposureControllerKey, true);
        this.values.put(locationSwitchKey, true);
        this.settingsDirty = true;
        // Saving at once means that a reset reached through getValue overwrites the stored
        // preferences as well as the map.
        saveValues();
    }

    /**
     * Writes every persisted setting, then commits with one save call. Each key must be in the map
     * with its expected boxed type, which holds after loadValues or resetDefaults; on an empty map
     * the first unboxing throws NullPointerException.
     */
    private void saveValues() {
        this.prefs.putInt(photoSavePathKey, ((Integer) this.values.get(photoSavePathKey)).intValue());
        this.prefs.putInt(photoModeKey, ((Integer) this.values.get(photoModeKey)).intValue());
        this.prefs.putBoolean(saveOriginalPhotoKey, ((Boolean) this.values.get(saveOriginalPhotoKey)).booleanValue());
        this.prefs.putInt(rawPhotoSaveSizeNewKey, ((Integer) this.values.get(rawPhotoSaveSizeNewKey)).intValue());
        this.prefs.putBoolean(soundSettingKey, ((Boolean) this.values.get(soundSettingKey)).booleanValue());
        this.prefs.putBoolean(cameraCompositionKey, ((Boolean) this.values.get(cameraCompositionKey)).booleanValue());
        this.prefs.putBoolean(autoFocusKey, ((Boolean) this.values.get(autoFocusKey)).booleanValue());
        this.prefs.putInt(frontPreviewRotationKey, ((Integer) this.values.get(frontPreviewRotationKey)).intValue());
        this.prefs.putInt(backPreviewRotationKey, ((Integer) this.values.get(backPreviewRotationKey)).intValue());
        this.prefs.putInt(photoRotationKey, ((Integer) this.values.get(photoRotationKey)).intValue());
        this.prefs.putInt(frontPhotoRotationKey, ((Integer) this.values.get(frontPhotoRotationKey)).intValue());
        this.prefs.putBoolean(screenBrightnessKey, ((Boolean) this.values.get(screenBrightnessKey)).booleanValue());
        this.prefs.putBoolean(videoSwitchKey, ((Boolean) this.values.get(videoSwitchKey)).booleanValue());
        this.prefs.putBoolean(cameraDelayTakePictureKey, ((Boolean) this.values.get(cameraDelayTakePictureKey)).booleanValue());
        this.prefs.putInt(photoFilterSizeKey, ((Integer) this.values.get(photoFilterSizeKey)).intValue());
        this.prefs.putBoolean(zoomControllerKey, ((Boolean) this.values.get(zoomControllerKey)).booleanValue());
        this.prefs.putBoolean(exposureControllerKey, ((Boolean) this.values.get(exposureControllerKey)).booleanValue());
        this.prefs.putBoolean(locationSwitchKey, ((Boolean) this.values.get(locationSwitchKey)).booleanValue());
        this.prefs.save();
    }

    /**
     * A missing key while no values are held resets every setting to its defaults and saves them.
     * A key outside the default set still returns null.
     */
    public Object getValue(String key) {
        Object value = this.values.get(key);
        // Example: on an empty map, getValue(autoFocusKey) resets everything and returns false; on
        // a loaded map, an unknown key returns null without a reset.
        if (value == null && this.values.isEmpty()) {
            resetDefaults();
            return this.values.get(key);
        }
        return value;
    }

    /**
     * Saves immediately, so each call also rewrites all the other persisted settings from the map.
     */
    public void setValue(String key, Object value) {
        setValue(key, value, true);
    }

    public void setValue(String key, Object value, boolean save) {
        // Removing first has the same result as put alone: the key ends up mapped to the new
        // value.
        this.values.remove(key);
        this.values.put(key, value);
        // With save false, the change stays in memory until a later saving call writes the whole
        // map.
        if (save) {
            saveValues();
        }
    }
}
