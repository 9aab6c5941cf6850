package com.peltevik.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.AlbumSetDataLoader;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.scan.Media;
import com.peltevik.gallery.ui.imp.PullRefreshView;
import com.peltevik.gallery.ui.imp.SlotPresenter;
import com.peltevik.gallery.ui.imp.ToolbarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumSetGridTest {
    private static final int PLACEHOLDER = 0xff222222;

    private static MotionEvent event(long down, int action, float x, float y) {
        return MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
    }

    private static Bitmap draw(GLRootView root) {
        Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        return screen;
    }

    @Test
    public void oneSlotPerFolderWithItsCoverTapsAndLongTaps() throws Exception {
        File root = Media.mountStorage();
        for (int i = 0; i < 15; i++) {
            Media.jpeg(new File(root, "Folder" + i), "a.jpg");
        }
        Media.index();
        // Robolectric's graphics natives are set up on the test thread before the loaders use them
        android.graphics.BitmapFactory.decodeFile(new File(root, "Folder0/a.jpg").getPath());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppBridge bridge = new AppBridge(activity);
        MediaSet folders = ((GalleryApp) activity.getApplication()).getDataManager().getMediaSet(Path2.fromString("/scan"));
        LayoutSpec spec = new LayoutSpec();
        spec.slotGap = 4;
        PullRefreshView grid = new PullRefreshView(bridge, spec, 5);
        SelectionManager selection = new SelectionManager(bridge, true);
        SlotPresenter presenter = new SlotPresenter(bridge, selection, grid, new ToolbarLayout(), PLACEHOLDER);
        grid.setSlotPresenter(presenter);
        List<String> heard = new ArrayList<String>();
        grid.setSlotListener(new SlotListener() {
            @Override
            public void onSingleTapUp(int kind, int slotIndex, SlotHit hit) {
                heard.add("tap " + slotIndex);
            }

            @Override
            public void onLongTap(int slotIndex) {
                heard.add("long " + slotIndex);
            }
        });
        AlbumSetDataLoader loader = new AlbumSetDataLoader(bridge, folders, 64);
        presenter.setModel(loader);
        presenter.resume();
        loader.resume();
        GLRootView view = new GLRootView(activity);
        view.setContentPane(grid);
        view.layout(0, 0, 300, 300);
        Media.await(() -> {
            ShadowLooper.idleMainLooper();
            return grid.getLayout().getSlotCount() == 15 ? true : null;
        });
        // the covers load in the background and reach the slots on the main thread
        Media.await(() -> {
            ShadowLooper.idleMainLooper();
            return draw(view).getPixel(20, 20) != PLACEHOLDER ? true : null;
        });
        Bitmap screen = draw(view);
        assertEquals(0x33, Color.red(screen.getPixel(20, 20)), 12);
        assertEquals(0xcc, Color.blue(screen.getPixel(20, 20)), 12);
        // the label band: dark, with the title's light pixels in it
        int slot = grid.getLayout().getSlotWidth();
        boolean light = false;
        for (int x = 4; x < 4 + slot; x++) {
            for (int y = slot - 20; y < slot; y++) {
                light |= Color.red(screen.getPixel(x, y)) > 200;
            }
        }
        assertTrue(light);

        // five rows of three are taller than the view: it scrolls
        assertTrue(grid.getLayout().getMaxScroll() > 0);
        long down = SystemClock.uptimeMillis();
        view.onTouchEvent(event(down, MotionEvent.ACTION_DOWN, 150, 250));
        view.onTouchEvent(event(down, MotionEvent.ACTION_MOVE, 150, 200));
        view.onTouchEvent(event(down, MotionEvent.ACTION_MOVE, 150, 150));
        view.onTouchEvent(event(down, MotionEvent.ACTION_UP, 150, 150));
        assertTrue(grid.getScrollPosition() > 0);

        int center = 4 + slot / 2;
        down = SystemClock.uptimeMillis();
        view.onTouchEvent(event(down, MotionEvent.ACTION_DOWN, center + slot + 4, center - grid.getScrollPosition() + slot + 4));
        view.onTouchEvent(event(down, MotionEvent.ACTION_UP, center + slot + 4, center - grid.getScrollPosition() + slot + 4));
        down = SystemClock.uptimeMillis();
        view.onTouchEvent(event(down, MotionEvent.ACTION_DOWN, center, center + 2 * (slot + 4) - grid.getScrollPosition()));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        view.onTouchEvent(event(down, MotionEvent.ACTION_UP, center, center + 2 * (slot + 4) - grid.getScrollPosition()));
        assertEquals(List.of("tap 4", "long 6"), heard);
    }
}
