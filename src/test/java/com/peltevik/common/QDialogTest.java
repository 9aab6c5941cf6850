/*
 * Tests the dialog that DialogBuilder makes, shown over a bare Activity. The first test shows one
 * dialog per button, clicks that button, and records the code each listener receives. The second
 * shows a message-only dialog and checks that the title and both button rows are hidden.
 */
package com.peltevik.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peltevik.R;
import com.peltevik.common.uilib.DialogBuilder;
import com.peltevik.common.uilib.QDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QDialogTest {
    @Test
    public void eachButtonCallsItsListenerWithItsCodeAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<Integer>();
        // Button two is clicked first, so the expected list [-1, -2] places the positive listener
        // on dialog_button_two and the negative one on dialog_button_one. These are the platform's
        // BUTTON_POSITIVE and BUTTON_NEGATIVE codes.
        for (int buttonId : new int[] {R.id.dialog_button_two, R.id.dialog_button_one}) {
            QDialog dialog = new DialogBuilder(activity).setTitle(R.string.app_name).setMessage("删除这张照片？")
                    .setPositiveButton(R.string.close, (d, which) -> codes.add(which))
                    .setNegativeButton(R.string.album_dir_clip, (d, which) -> codes.add(which)).show();
            assertTrue(dialog.isShowing());
            assertEquals("删除这张照片？", ((TextView) dialog.findViewById(R.id.dialog_content_message)).getText().toString());
            assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_title_layout).getVisibility());
            dialog.findViewById(buttonId).performClick();
            // One click both records a single code and closes the dialog, so the list ends with
            // exactly two entries.
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(-1, -2), codes);
    }

    @Test
    public void aDialogWithoutTitleOrButtonsHidesThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Without setTitle or any button, each of the three layouts is GONE rather than left empty
        // on screen.
        QDialog dialog = new DialogBuilder(activity).setMessage("完成").show();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_title_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_one_layout).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_button_two_layout).getVisibility());
    }
}
