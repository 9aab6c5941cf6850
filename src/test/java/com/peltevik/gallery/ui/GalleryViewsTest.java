package com.peltevik.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.peltevik.R;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.scan.Media;
import com.peltevik.gallery.ui.imp.BottomBarController;
import com.peltevik.gallery.ui.imp.PullRefreshView;
import com.peltevik.gallery.ui.imp.SelectionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void selectionEntersTogglesSelectsAllAndLeaves() throws Exception {
        File root = Media.mountStorage();
        for (int i = 0; i < 3; i++) {
            Media.jpeg(new File(root, "Folder" + i), "a.jpg");
        }
        Media.index();
        MediaSet folders = ((GalleryApp) activity.getApplication()).getDataManager().getMediaSet(Path2.fromString("/scan"));
        folders.refreshData();
        List<String> heard = new ArrayList<String>();
        SelectionManager selection = new SelectionManager(new AppBridge(activity), true);
        selection.setSourceMediaSet(folders);
        selection.setSelectionListener(new SelectionListener() {
            public void onStateChanged(int state) {
                heard.add("state " + state);
            }

            public void onSelectionChange(Path2 path, boolean selected) {
                heard.add(path.segment + " " + selected);
            }
        });
        Path2 first = folders.getSubMediaSet(0).getPath();
        selection.toggle(first);
        assertTrue(selection.inSelectionMode());
        assertTrue(selection.isItemSelected(first));
        assertEquals(List.of("state 2", first.segment + " true", "state 3"), heard);
        selection.selectAll();
        assertEquals(3, selection.getSelectedCount());
        assertEquals(3, selection.getSelected(false).size());
        selection.deselectAll();
        assertFalse(selection.inSelectionMode());
        assertEquals("state 1", heard.get(heard.size() - 1));
    }

    private static Bitmap draw(GLRootView root) {
        Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        return screen;
    }

    @Test
    public void anEmptySetShowsItsIconAndLoadingShowsTheSpinner() {
        PullRefreshView grid = new PullRefreshView(new AppBridge(activity), new LayoutSpec(), 5);
        GLRootView view = new GLRootView(activity);
        view.setContentPane(grid);
        view.layout(0, 0, 300, 300);
        assertEquals(0, draw(view).getPixel(150, 150));

        grid.showHeader();
        Bitmap empty = draw(view);
        boolean icon = false;
        for (int y = 100; y < 150; y++) {
            icon |= empty.getPixel(150, y) == 0xff9e9e9e;
        }
        assertTrue(icon);

        grid.hideHeader();
        grid.startLoading();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        int spinner = draw(view).getPixel(150, 150);
        assertTrue(Color.blue(spinner) > 200 && Color.red(spinner) < 100);
        grid.stopLoading();
        assertEquals(0, draw(view).getPixel(150, 150));
    }

    @Test
    public void theShareBarAndTheSelectionBarCallTheirListenersAndHide() {
        activity.setContentView(R.layout.share_bar);
        List<Integer> ids = new ArrayList<Integer>();
        BottomBarController shareBar = new BottomBarController(activity, (button, id) -> ids.add(id));
        activity.findViewById(R.id.goto_sina_send_btn).performClick();
        assertEquals(List.of(R.id.goto_sina_send_btn), ids);
        assertFalse(shareBar.isVisible());

        activity.setContentView(R.layout.share_bar);
        new BottomBarController(activity, (button, id) -> ids.add(id), true);
        activity.findViewById(R.id.goto_wx_send_btn).performClick();
        assertEquals(R.id.goto_wx_send_btn, (int) ids.get(1));

        FrameLayout host = new FrameLayout(activity);
        View bar = activity.getLayoutInflater().inflate(R.layout.selection_bar, host, false);
        List<String> ran = new ArrayList<String>();
        SelectionBar selectionBar = new SelectionBar(bar, null, activity, () -> ran.add("first"), () -> ran.add("second"));
        bar.findViewById(R.id.second_btn).performClick();
        assertEquals(List.of("second"), ran);
        assertFalse(selectionBar.isVisible());
    }
}
