/*
 * Opens three small settings activities with Robolectric.setupActivity and checks each through its
 * views: the about screen's back button finishes it, the photo-size screen stores a value in
 * CameraSettings and disables the row for the current choice, and the album picker shows its
 * title.
 */
package com.peltevik.gallery.app.viewactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.peltevik.Singletons;
import com.peltevik.camera.CameraSettings;
import com.peltevik.common.PreferenceCache;
import com.peltevik.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The small screens that the gallery's settings open: about, photo size and album picker. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    @Test
    public void aboutClosesOnBack() {
        Activity about = Robolectric.setupActivity(AboutActivity.class);
        about.findViewById(R.id.sync_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void photoSizeStoresTheOtherSizeAndOnlyItCanBeChosen() throws Exception {
        // Drops the cached preference and settings instances so the screen starts from the default
        // rather than a value left by another test.
        Singletons.reset(PreferenceCache.class, CameraSettings.class);
        Activity screen = Robolectric.setupActivity(ChangePhotoSize.class);
        // Large is the default: its row is disabled, the small row shrinks.
        assertFalse(screen.findViewById(R.id.setting_photo_editor_half).isEnabled());
        screen.findViewById(R.id.setting_photo_editor_full).performClick();
        assertTrue(screen.isFinishing());
        // Reset again so getInstance reads back what was stored, not the instance the click
        // changed; the full row stores 0.
        Singletons.reset(PreferenceCache.class, CameraSettings.class);
        assertEquals(0, CameraSettings.getInstance().getValue(CameraSettings.photoFilterSizeKey));

        // Second pass: full is now current, so its row is disabled and the half row stores 1.
        screen = Robolectric.setupActivity(ChangePhotoSize.class);
        assertFalse(screen.findViewById(R.id.setting_photo_editor_full).isEnabled());
        screen.findViewById(R.id.setting_photo_editor_half).performClick();
        // No reset here, so the value comes from the live settings instance.
        assertEquals(1, CameraSettings.getInstance().getValue(CameraSettings.photoFilterSizeKey));
    }

    @Test
    public void albumPickerShowsItsTitle() {
        Activity picker = Robolectric.setupActivity(AlbumPicker.class);
        assertEquals(picker.getString(R.string.select_album), picker.getTitle().toString());
        assertFalse(picker.isFinishing());
    }
}
