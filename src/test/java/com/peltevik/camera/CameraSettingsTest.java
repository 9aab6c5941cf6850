/*
 * Checks that PreferenceCache writes to storage only on save(). restart() resets both singletons
 * so the next getInstance builds them anew over the same stored preferences. Values saved before
 * the restart come back after it. A value put after the last save lives only in memory and reaches
 * neither the new instance nor the preferences file.
 */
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
        // Both classes are reset, so CameraSettings cannot hand back a cache built before the
        // restart.
        Singletons.reset(PreferenceCache.class, CameraSettings.class);
        return CameraSettings.getInstance();
    }

    @Test
    public void preferenceCacheKeepsWhatIsSavedAndDropsWhatIsNot() throws Exception {
        restart();
        PreferenceCache prefs = PreferenceCache.getInstance();
        prefs.putString("apkname", "photo.apk");
        prefs.putLong("file_length", 42L);
        prefs.save();
        prefs.putInt("unsaved", 5);
        // Before a restart, an unsaved value is readable from memory.
        assertEquals(5, prefs.getInt("unsaved", 0));
        restart();
        prefs = PreferenceCache.getInstance();
        assertEquals("photo.apk", prefs.getString("apkname", ""));
        assertEquals(42L, prefs.getLong("file_length", 0L));
        assertEquals(0, prefs.getInt("unsaved", 0));
        // Reads the preferences file directly, so the unsaved int is shown missing from storage
        // and not only from the new cache.
        assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("filter_recrod_preference", 0).getInt("unsaved", 0));
    }
}
