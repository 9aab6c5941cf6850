package com.peltevik.camera;

import static org.junit.Assert.assertEquals;

import com.peltevik.Singletons;
import com.peltevik.common.PreferenceCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class CameraSettingsTest {
    /** A new process: fresh singletons over the same stored preferences. */
    public static CameraSettings restart() throws Exception {
        Singletons.reset(PreferenceCache.class, CameraSettings.class);
        return CameraSettings.getInstance();
    }

    @Test
    public void valuesSurviveARestartOfTheProcess() throws Exception {
        restart();
        CameraSettings.getInstance().setValue(CameraSettings.soundSettingKey, false);
        CameraSettings.getInstance().setValue(CameraSettings.photoFilterSizeKey, 3);
        CameraSettings settings = restart();
        assertEquals(false, settings.getValue(CameraSettings.soundSettingKey));
        assertEquals(3, settings.getValue(CameraSettings.photoFilterSizeKey));
    }

    @Test
    public void selectedFilterNamesAreStoredAsAList() throws Exception {
        restart();
        FilterPreferences.saveSelectedFilterNames(RuntimeEnvironment.getApplication(), new java.util.ArrayList<String>(java.util.List.of("Hdr", "SnapFilter")));
        PreferenceCache.getInstance().save();
        restart();
        assertEquals(java.util.List.of("Hdr", "SnapFilter"), FilterPreferences.getSelectedFilterNames(RuntimeEnvironment.getApplication()));
        FilterPreferences.saveSelectedFilterNames(RuntimeEnvironment.getApplication(), new java.util.ArrayList<String>());
        assertEquals(java.util.List.of(), FilterPreferences.getSelectedFilterNames(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void preferenceCacheKeepsWhatIsSavedAndDropsWhatIsNot() throws Exception {
        restart();
        PreferenceCache prefs = PreferenceCache.getInstance();
        prefs.putString("apkname", "photo.apk");
        prefs.putLong("file_length", 42L);
        prefs.save();
        prefs.putInt("unsaved", 5);
        assertEquals(5, prefs.getInt("unsaved", 0));
        restart();
        prefs = PreferenceCache.getInstance();
        assertEquals("photo.apk", prefs.getString("apkname", ""));
        assertEquals(42L, prefs.getLong("file_length", 0L));
        assertEquals(0, prefs.getInt("unsaved", 0));
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("filter_recrod_preference", 0).getInt("unsaved", 0));
    }
}
