/*
 * Drives PhotoEditor end to end on a generated 2400 by 1600 photo in the app's external DCIM
 * folder. open builds the Activity and hands its photo view a surface by hand. settle and step
 * then advance real threads and the main looper's clock together in 50 ms steps, resizing the
 * surface when the view's size changes. Each test taps menu buttons, moves sliders or drags,
 * applies and saves. saved then follows the result Uri through the content resolver to the written
 * file and decodes it. Checks compare pixel colours there against the source halves' colours.
 */
package com.peltevik.camera.PhotoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.peltevik.camera.R;
import com.peltevik.camera.PhotoEditor.actions.MicroAction;
import com.peltevik.camera.PhotoEditor.filter.FilterDesFilter;
import com.peltevik.gallery.scan.MediaStoreTable;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorTest {
    /**
     * Default colour of both halves, with channels 120, 100 and 80. JPEG checks on it allow a
     * difference of 3.
     */
    private static final int SOURCE = Color.rgb(120, 100, 80);
    private File source;
    /**
     * The editor that settle and step advance. open replaces it, so the editor that finished()
     * waits on must be the latest one opened.
     */
    private PhotoEditor shown;
    /**
     * Last size sent to surfaceChanged. open zeroes the width, so the first step that sees a
     * nonzero width sends a size.
     */
    private int surfaceWidth;
    private int surfaceHeight;

    @Before
    public void writePhoto() throws Exception {
        // Called before each photo is written, so the editor's content-resolver queries for saved
        // photos can be answered.
        MediaStoreTable.install();
        writePhoto(SOURCE, SOURCE);
    }

    /** Its left half in one colour, its right half in another. */
    private void writePhoto(int left, int right) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        source = new File(dir, "p.jpg");
        // 2400 px: the full-size path keeps only photos of 2000 px or more.
        Bitmap bitmap = Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888);
        // eraseColor fills the whole bitmap. The clip then limits drawColor to x 1200 to 2399, so
        // pixel (5, y) shows the left colour and (2390, y) the right.
        bitmap.eraseColor(left);
        android.graphics.Canvas half = new android.graphics.Canvas(bitmap);
        half.clipRect(1200, 0, 2400, 1600);
        half.drawColor(right);
        writePhoto(bitmap, Bitmap.CompressFormat.JPEG);
    }

    private void writePhoto(Bitmap bitmap, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(source)) {
            // JPEG at quality 90 shifts colours slightly, which is why checks allow ±3. PNG is
            // lossless, for photos whose exact pixels matter.
            bitmap.compress(format, format == Bitmap.CompressFormat.JPEG ? 90 : 100, out);
        }
    }

    private PhotoEditor open(Intent intent) throws Exception {
        PhotoEditor editor = Robolectric.buildActivity(PhotoEditor.class, intent.setClass(RuntimeEnvironment.getApplication(), PhotoEditor.class)).setup().get();
        // The window's surface, which this host never makes: from now on the photo view draws frames.
        editor.photoView.surfaceCreated(editor.photoView.getHolder());
        // shown must be set before settle, which reads its spinner state, and before step, which
        // reads its photo view.
        shown = editor;
        surfaceWidth = 0;
        settle();
        return editor;
    }

    private PhotoEditor open() throws Exception {
        return open(new Intent("android.photoeditor").putExtra("uri", Uri.fromFile(source)));
    }

    /** Lets the loader, the renderer's thread, the full-size thread and the animations run. */
    private void settle() throws Exception {
        // While the spinner shows, the full-size thread is at work: up to 10 s more.
        for (int i = 0; i < 12 || (i < 200 && shown.isSpinnerShowing()); i++) {
            step();
        }
    }

    /** 50 ms of the threads and of the main looper's clock; the surface follows the view's size, as the window resizes it. */
    private void step() throws Exception {
        // The sleep lets background threads run for real, while idleFor moves the looper's clock
        // by the same 50 ms. Posted delays and animations thus keep pace with thread work.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        PhotoView view = shown.photoView;
        if (view.getWidth() != surfaceWidth || view.getHeight() != surfaceHeight) {
            surfaceWidth = view.getWidth();
            surfaceHeight = view.getHeight();
            view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, surfaceWidth, surfaceHeight);
        }
    }

    /** Whether the editor closes, given up to 5 s: it closes when its fade-out ends. */
    private boolean finished(PhotoEditor editor) throws Exception {
        // Stops stepping as soon as the editor is finishing, so a quick close costs no extra
        // steps.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            step();
        }
        return editor.isFinishing();
    }

    private void slide(PhotoEditor editor, int barId, int progress) throws Exception {
        SeekBar bar = editor.findViewById(barId);
        // Setting progress from code reports fromUser as false. Calling the registered listener's
        // onStopTrackingTouch also imitates the end of a user's drag.
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        settle();
    }

    private void click(PhotoEditor editor, int id) throws Exception {
        editor.findViewById(id).performClick();
        settle();
    }

    /** The open tool's apply button, then save: gives the photo that the editor returned. */
    private Bitmap applyAndSave(PhotoEditor editor) throws Exception {
        click(editor, R.id.menu_filter_started_before);
        click(editor, R.id.photo_edit_save);
        return saved(editor);
    }

    private Bitmap saved(PhotoEditor editor) throws Exception {
        assertTrue(finished(editor));
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        Uri saved = shadowOf(editor).getResultIntent().getData();
        // The Uri's last segment is the row's _id. The _data column gives the file path, whose
        // folder must be the DCIM folder that holds the source.
        try (android.database.Cursor row = editor.getContentResolver().query(saved, new String[] {"_data"}, "_id = ?", new String[] {saved.getLastPathSegment()}, null)) {
            assertTrue(row.moveToFirst());
            File file = new File(row.getString(0));
            assertEquals(new File(editor.getExternalFilesDir(null), "DCIM"), file.getParentFile());
            return BitmapFactory.decodeFile(file.getPath());
        }
    }

    @Test
    public void showsThePhotoAndItsMenuAndWithoutInputReturnsAtOnce() throws Exception {
        PhotoEditor editor = open();
        // The source tile's red at (5, 5) within 3 of the source shows the photo has loaded.
        assertEquals(Color.red(SOURCE), Color.red(editor.editController.sourceTile.getBitmap().getPixel(5, 5)), 3);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.effects_menu).getVisibility());
        assertEquals(View.VISIBLE, editor.topPanel.getVisibility());
        assertFalse(editor.saveButton.isEnabled());
        // the cancel/apply bar comes with a tool
        assertNotEquals(View.VISIBLE, editor.bottomPanel.getVisibility());

        // No uri extra: the editor has nothing to load and finishes with RESULT_OK.
        PhotoEditor empty = open(new Intent("android.photoeditor"));
        assertTrue(finished(empty));
        assertEquals(Activity.RESULT_OK, shadowOf(empty).getResultCode());

        // a photo that can't be read: the editor says so and closes
        File broken = new File(source.getParentFile(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a photo".getBytes());
        }
        PhotoEditor unreadable = open(new Intent("android.photoeditor").putExtra("uri", Uri.fromFile(broken)));
        assertTrue(finished(unreadable));
        // The failure message is read from the latest toast shown.
        assertEquals(unreadable.getString(R.string.loading_failure), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPickedFilterIsAppliedAndSaved() throws Exception {
        PhotoEditor editor = open();
        // The menu keeps the filter button hidden; its click still opens the filters.
        click(editor, R.id.menu_crop_started);
        FilterPanel panel = (FilterPanel) editor.toolbarController.getPanel(2);
        panel.panelView.findViewById(2131690046).performClick();
        settle();
        // Kept as a MicroAction so its filter object can be compared once applied.
        MicroAction night = (MicroAction) panel.firstGroupList.getChildAt(3);
        night.performClick();
        settle();
        click(editor, R.id.menu_filter_started_before);
        // The full-size stack keeps the applied edit under the working image.
        EditOperation kept = ((ImageFrame) editor.renderer.imageStack.get(editor.renderer.imageStack.size() - 2)).operation;
        // assertSame, not equals: the applied edit must hold the very filter object the item
        // carries.
        assertSame(night.filter, ((FilterDesFilter) kept.items.get(0)).mFilterDes);
        click(editor, R.id.photo_edit_save);
        saved(editor);
    }

    /**
     * Opens a tool as the tool menu does (its entries call selectTool), picks the first item of the
     * view that holds them, applies it and saves; gives the saved photo.
     */
    private Bitmap applyFirstItemAndSave(int tool, int itemsId) throws Exception {
        PhotoEditor editor = open();
        editor.toolbarController.selectTool(tool);
        settle();
        ((ViewGroup) editor.findViewById(itemsId)).getChildAt(0).performClick();
        settle();
        return applyAndSave(editor);
    }

    @Test
    public void autoEnhanceStretchesTheLevels() throws Exception {
        writePhoto(Color.rgb(90, 90, 90), Color.rgb(150, 150, 150));
        // Halves at grey 90 and 150. Stretching must push the left below 60 and the right above
        // 200, which a plain brightness shift of both could not do.
        Bitmap saved = applyFirstItemAndSave(4, 2131690008);
        assertTrue(Color.green(saved.getPixel(5, 5)) < 60);
        assertTrue(Color.green(saved.getPixel(2390, 5)) > 200);
    }

    @Test
    public void aPickedFrameIsDrawnOnTheSavedPhoto() throws Exception {
        Bitmap saved = applyFirstItemAndSave(5, 0x7f0f0252);
        // Pixel (1, 800) at the far left edge must differ from the source by more than 20 in
        // green. The centre pixel (1200, 800) must stay within 3.
        assertTrue(Math.abs(Color.green(saved.getPixel(1, 800)) - Color.green(SOURCE)) > 20);
        assertEquals(Color.green(SOURCE), Color.green(saved.getPixel(1200, 800)), 3);
    }

    @Test
    public void contrastSpreadsTheDarkAndTheLightApart() throws Exception {
        writePhoto(Color.rgb(90, 90, 90), Color.rgb(150, 150, 150));
        PhotoEditor editor = open();
        click(editor, R.id.menu_hd_started);
        slide(editor, R.id.seekbar_contrast, 100);
        Bitmap saved = applyAndSave(editor);
        // The source gap is 150 - 90 = 60; full contrast must widen it to more than 80.
        assertTrue(Color.green(saved.getPixel(2390, 5)) - Color.green(saved.getPixel(5, 5)) > 60 + 20);
    }

    /** A drag on the tool view laid over the photo, let go at its end. */
    private void touch(PhotoEditor editor, float fromX, float toX) throws Exception {
        View tool = ((ViewGroup) editor.findViewById(R.id.panel_container)).getChildAt(0);
        // Fractions are of the tool view's width, and y is its middle. Event times 0, 20 and 40 ms
        // give down, one move and up.
        float y = tool.getHeight() / 2f;
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX * tool.getWidth(), y, 0));
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, toX * tool.getWidth(), y, 0));
        tool.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, toX * tool.getWidth(), y, 0));
        settle();
    }

    @Test
    public void cropKeepsTheSquareOrTheDraggedBox() throws Exception {
        // The left half black: a centred square starts in it, 400 px from the left.
        writePhoto(Color.BLACK, SOURCE);
        PhotoEditor editor = open();
        click(editor, R.id.menu_adjust);
        click(editor, R.id.photoeditor_crop_action_11);
        // the square shown is applied, the box untouched
        Bitmap square = applyAndSave(editor);
        // The square is the photo's full height, 1600 ± 8 wide. Saved x 5 lies at source x 405 in
        // the black half. Saved x 1590 lies at source x 1990, past 1200, in the source colour.
        assertEquals(1600, square.getWidth(), 8);
        assertEquals(1600, square.getHeight(), 8);
        assertEquals(Color.BLACK, square.getPixel(5, 800));
        assertEquals(Color.green(SOURCE), Color.green(square.getPixel(1590, 800)), 3);

        // Free: the right edge dragged to the middle keeps the left half.
        editor = open();
        click(editor, R.id.menu_adjust);
        click(editor, R.id.photoeditor_crop_action_free);
        // Dragging from 99% to 50% of the tool view's width should leave about half the 2400 px
        // width, 1200 ± 30, with the height untouched.
        touch(editor, 0.99f, 0.5f);
        Bitmap half = applyAndSave(editor);
        assertEquals(1200, half.getWidth(), 30);
        assertEquals(1600, half.getHeight());
    }

    @Test
    public void rotateAndFlipTurnAndMirrorTheSavedPhoto() throws Exception {
        writePhoto(Color.BLACK, SOURCE);
        PhotoEditor editor = open();
        click(editor, R.id.menu_filter_started);
        click(editor, R.id.rotate_right);
        click(editor, R.id.rotate_right);
        // Turned right twice: the black left half is on the right.
        Bitmap turned = applyAndSave(editor);
        // Two right turns make 180°, so the width stays 2400 and the halves swap places; the
        // horizontal flip below gives the same swap.
        assertEquals(2400, turned.getWidth());
        assertEquals(Color.BLACK, turned.getPixel(2390, 800));
        assertEquals(Color.green(SOURCE), Color.green(turned.getPixel(5, 800)), 3);

        editor = open();
        click(editor, R.id.menu_filter_started);
        click(editor, R.id.flip_horizontal);
        Bitmap mirrored = applyAndSave(editor);
        assertEquals(Color.green(SOURCE), Color.green(mirrored.getPixel(5, 800)), 3);
        assertEquals(Color.BLACK, mirrored.getPixel(2390, 800));
    }

    @Test
    public void depthBlursAwayFromTheTouchedFocus() throws Exception {
        // Black and white squares of 2 px all over.
        Bitmap checks = Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 1600; y++) {
            for (int x = 0; x < 2400; x++) {
                // (x / 2 + y / 2) % 2 alternates every 2 px along both axes, e.g. x 0-1 black, x
                // 2-3 white on row 0.
                checks.setPixel(x, y, (x / 2 + y / 2) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        // PNG keeps the checks exact; JPEG would already smear them.
        writePhoto(checks, Bitmap.CompressFormat.PNG);
        PhotoEditor editor = open();
        editor.toolbarController.selectTool(6);
        settle();
        click(editor, R.id.tilt_circle);
        touch(editor, 0.25f, 0.25f);
        Bitmap saved = applyAndSave(editor);
        int focus = Color.green(saved.getPixel(600, 400));
        // a circle: far off along the focus's row is blurred too, as a band would not have it
        int far = Color.green(saved.getPixel(2300, 400));
        // An unblurred check is near black or white, below 40 or above 215. Blur mixes neighbours
        // toward the grey between.
        assertTrue("sharp at the focus: " + focus, focus < 40 || focus > 215);
        assertTrue("blurred far off: " + far, far > 40 && far < 215);
    }

    @Test
    public void faceBeautyFindsTheFaceSetsEachSliderAndReturnsToTheMenu() throws Exception {
        PhotoEditor editor = open();
        editor.toolbarController.selectTool(3);
        settle();
        FaceBeautyPanel panel = (FaceBeautyPanel) editor.toolbarController.getPanel(3);
        // No face in a plain photo: the detector's centred guess.
        assertEquals(1, panel.effect.faceEngine.getFaceRects().size());
        click(editor, R.id.btnEye);
        slide(editor, R.id.seekBar, 80);
        click(editor, R.id.btnFaceLift);
        slide(editor, R.id.seekBar, 30);
        // Each strength is the slider's progress over 100, 80 → 0.8 and 30 → 0.3. Each is kept per
        // button, so the second slide leaves the first value alone.
        assertEquals(0.8f, panel.faceParams.eyeEnlargeStrength, 0.001f);
        assertEquals(0.3f, panel.faceParams.slimStrength, 0.001f);

        click(editor, R.id.btnDone);
        // Done hides the face panel; the apply click then closes the tool, unlocks the effects
        // menu and brings back the top panel.
        assertEquals(View.GONE, panel.panelRoot.getVisibility());
        click(editor, R.id.menu_filter_started_before);
        assertFalse(editor.toolbarController.hasActivePanel());
        assertFalse(((EffectsMenu) editor.findViewById(R.id.effects_menu)).isLocked());
        assertEquals(View.VISIBLE, editor.topPanel.getVisibility());
    }

    @Test
    public void warmthMakesTheSavedPhotoRedderAndLessBlue() throws Exception {
        PhotoEditor editor = open();
        click(editor, R.id.menu_hd_started);
        click(editor, R.id.menu_color_temperature);
        slide(editor, R.id.seekbar_warmth, 100);
        click(editor, R.id.menu_filter_started_before);
        // colour once more: its cancel/apply bar comes with it again
        assertNotEquals(View.VISIBLE, editor.bottomPanel.getVisibility());
        click(editor, R.id.menu_hd_started);
        assertEquals(View.VISIBLE, editor.bottomPanel.getVisibility());
        click(editor, R.id.photo_edit_save);
        int saved = saved(editor).getPixel(5, 5);
        // From red 120 and blue 80, warmth must raise red above 125 and lower blue below 75.
        assertTrue(Color.red(saved) > Color.red(SOURCE) + 5);
        assertTrue(Color.blue(saved) < Color.blue(SOURCE) - 5);
    }

    @Test
    public void undoAndRedoFollowTheStackAndBackAsksToSave() throws Exception {
        PhotoEditor editor = open();
        editor.onBackPressed();
        settle();
        assertTrue(finished(editor));
        // Back with no edit closes the editor with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());

        editor = open();
        click(editor, R.id.menu_hd_started);
        slide(editor, R.id.seekbar_brightness, 90);
        click(editor, R.id.menu_filter_started_before);
        View undo = editor.findViewById(R.id.photo_edit_undo);
        View redo = editor.findViewById(R.id.photo_edit_redo);
        // After one applied edit, undo and save are enabled and redo is not; undo flips all three,
        // and redo restores undo.
        assertTrue(undo.isEnabled() && !redo.isEnabled() && editor.saveButton.isEnabled());
        click(editor, R.id.photo_edit_undo);
        assertTrue(!undo.isEnabled() && redo.isEnabled() && !editor.saveButton.isEnabled());
        click(editor, R.id.photo_edit_redo);
        assertTrue(undo.isEnabled() && !redo.isEnabled());

        editor.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // dialog_button_two is the dialog's positive button, as QDialogTest shows; clicking it
        // leads to the saved result checked below.
        ask.findViewById(com.peltevik.R.id.dialog_button_two).performClick();
        settle();
        // Brightness at 90 must lift green above the source's 100 by more than 20.
        assertTrue(Color.green(saved(editor).getPixel(5, 5)) > Color.green(SOURCE) + 20);
    }

    @Test
    public void aGivenSaveUriGetsTheEditedPhoto() throws Exception {
        File target = new File(source.getParentFile(), "out.jpg");
        PhotoEditor editor = open(new Intent("android.photoeditor").putExtra("uri", Uri.fromFile(source))
                .putExtra("SaveURI", Uri.fromFile(target)));
        click(editor, R.id.menu_hd_started);
        slide(editor, R.id.seekbar_brightness, 90);
        click(editor, R.id.menu_filter_started_before);
        click(editor, R.id.photo_edit_save);
        assertTrue(finished(editor));
        Bitmap written = BitmapFactory.decodeFile(target.getPath());
        // The photo written to SaveURI keeps the full 2400 px width, not a screen-size copy.
        assertEquals(2400, written.getWidth());
        assertTrue(Color.green(written.getPixel(5, 5)) > Color.green(SOURCE) + 20);
        assertEquals(Uri.fromFile(target), shadowOf(editor).getResultIntent().getData());
        // nothing beside the source but the source and the SaveURI's file
        assertEquals(2, source.getParentFile().list().length);

        // a SaveURI that can't be written: the edit stays beside the source, and the result names it
        editor = open(new Intent("android.photoeditor").putExtra("uri", Uri.fromFile(source))
                .putExtra("SaveURI", Uri.fromFile(new File(source.getParentFile(), "missing/out.jpg"))));
        click(editor, R.id.menu_hd_started);
        slide(editor, R.id.seekbar_brightness, 90);
        click(editor, R.id.menu_filter_started_before);
        click(editor, R.id.photo_edit_save);
        // saved() checks that the result row's file lies in the source's DCIM folder, and the
        // brightening must still show there.
        assertTrue(Color.green(saved(editor).getPixel(5, 5)) > Color.green(SOURCE) + 20);
    }
}
