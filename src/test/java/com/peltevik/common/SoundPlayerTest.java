/*
 * Checks that SoundPlayer plays the click through its SoundPool only while the sound setting in
 * CameraSettings is on, reading playback from Robolectric's ShadowSoundPool, in the order on, off,
 * then on again.
 */
package com.peltevik.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.peltevik.camera.CameraSettings;
import com.peltevik.camera.CameraSettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {
    private static final int CLICK = 2131099668;

    @Test
    public void clickSoundPlaysOnlyWhenTheSoundSettingIsOn() throws Exception {
        CameraSettingsTest.restart();
        SoundPlayer player = SoundPlayer.getInstance(RuntimeEnvironment.getApplication());
        ShadowSoundPool pool = shadowOf(player.soundPool);

        CameraSettings.getInstance().setValue(CameraSettings.soundSettingKey, true);
        player.playClickSound();
        // The pool is told the resource has loaded only after the first request, and the assertion
        // expects that request to end played.
        pool.notifyResourceLoaded(CLICK, true);
        assertTrue(pool.wasResourcePlayed(CLICK));

        // Clears the played record so the off case cannot pass on the earlier play.
        pool.clearPlayed();
        CameraSettings.getInstance().setValue(CameraSettings.soundSettingKey, false);
        player.playClickSound();
        assertFalse(pool.wasResourcePlayed(CLICK));
        CameraSettings.getInstance().setValue(CameraSettings.soundSettingKey, true);
        player.playClickSound();
        assertTrue(pool.wasResourcePlayed(CLICK));
    }
}
