package com.peltevik.gallery.app.viewactions;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.GridView;

import com.peltevik.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Arrays;

/** The share-target dialog: the apps that take images, and the one picked gets the photos. */
@RunWith(RobolectricTestRunner.class)
public class ShareTargetsTest {
    @Test
    public void listsTheAppsThatTakeImagesAndSendsToThePickedOne() throws Exception {
        // A bare activity hosts the dialog and records the activities it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowPackageManager packages = Shadows.shadowOf(activity.getPackageManager());
        ComponentName notes = new ComponentName("org.example.notes", "org.example.notes.Share");
        // The component is added first, so the filters below attach to an activity the package
        // manager knows.
        packages.addActivityIfNotPresent(notes);
        // Both actions are registered; with two URIs the intent sent is SEND_MULTIPLE.
        for (String action : new String[] {Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE}) {
            IntentFilter filter = new IntentFilter(action);
            filter.addDataType("image/*");
            packages.addIntentFilterForActivity(notes, filter);
        }
        ArrayList<Uri> two = new ArrayList<Uri>(Arrays.asList(Uri.parse("file:///sdcard/a.jpg"), Uri.parse("file:///sdcard/b.jpg")));
        Dialog dialog = ShareTargets.showShareDialog(activity, two, null, null);
        GridView grid = (GridView) dialog.findViewById(R.id.share_grid);
        // Exactly one entry, since the fake component is the only one whose filters match.
        assertEquals(1, grid.getAdapter().getCount());
        // Clicks position 0 with no view and id 0, which reaches the grid's item-click listener.
        grid.performItemClick(null, 0, 0);
        // Takes the intent the click started from the shadow activity's record.
        Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, sent.getAction());
        assertEquals(notes, sent.getComponent());
        assertEquals(two, sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
    }
}
