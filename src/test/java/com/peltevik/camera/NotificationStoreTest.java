package com.peltevik.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationStoreTest {
    @Test
    public void galleryStartTimeIsStoredAndLoadedBack() {
        NotificationStore store = NotificationStore.getInstance(RuntimeEnvironment.getApplication());
        long before = System.currentTimeMillis();
        store.updateGalleryStartTime();
        store.incrementStartCameraTimes();
        store.incrementStartCameraTimes();
        NotificationRecord record = store.loadRecord();
        assertTrue(record.galleryStartTime >= before && record.galleryStartTime <= System.currentTimeMillis());
        assertEquals(2, record.startCameraTimes);
    }
}
