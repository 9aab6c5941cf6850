/*
 * Draws one album-set grid slot at a time from the sliding window's entries, putting the selection
 * and highlight tints on top of the cover and label. The layout reports visible-range changes
 * here, and they move the window's active range. The window reports size and content changes back,
 * and these reset the view's slot count or redraw it. Every window call waits until setModel has
 * made the window.
 */
package com.peltevik.gallery.ui.imp;

import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.AlbumSetDataLoader;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.LayoutListener;
import com.peltevik.gallery.ui.SelectionManager;

/**
 * Draws an album-set grid: each slot's cover, its label (title and count) and, in selection mode,
 * whether it is picked. It keeps the album-set window on the slots that the grid shows.
 */
public class SlotPresenter implements AlbumSetListener, LayoutListener {
    private static final int CACHE_SIZE = 96;
    private static final int SELECTED_COLOR = 0x6633b5e5;
    private static final int HIGHLIGHT_COLOR = 0x40ffffff;
    private static final int LABEL_BACKGROUND = 0x99000000;
    private final AppBridge bridge;
    private final SelectionManager selection;
    private final PullRefreshView view;
    private final ToolbarLayout toolbar;
    private final int placeholderColor;
    private AlbumSetSlidingWindow window;
    private Path2 highlight;

    public SlotPresenter(AppBridge bridge, SelectionManager selection, PullRefreshView view, ToolbarLayout toolbar, int placeholderColor) {
        this.bridge = bridge;
        this.selection = selection;
        this.view = view;
        this.toolbar = toolbar;
        this.placeholderColor = placeholderColor;
        // Registers for layout callbacks, so scrolling moves the window's active range.
        view.getLayout().setListener(this);
    }

    public void setModel(AlbumSetDataLoader model) {
        if (window != null) {
            // Detaches the old window so its callbacks stop touching the view.
            window.setListener(null);
        }
        window = new AlbumSetSlidingWindow(bridge, model, toolbar, CACHE_SIZE);
        window.setListener(this);
        view.setSlotCount(window.size());
    }

    public void pause() {
        // window is null until setModel, so pause and resume must come after it.
        window.pause();
    }

    public void resume() {
        window.resume();
    }

    public void setHighlightItem(Path2 path) {
        highlight = path;
        view.invalidate();
    }

    @Override
    public void onSizeChanged(int size) {
        view.setSlotCount(size);
    }

    @Override
    public void onContentChanged() {
        view.invalidate();
    }

    @Override
    public void onVisibleRangeChanged(int visibleStart, int visibleEnd) {
        if (window != null) {
            window.setActiveWindow(visibleStart, visibleEnd);
        }
    }

    @Override
    public void onSlotSizeChanged(int width, int height) {
    }

    /** Draws slot index in a box of the given size at the canvas's origin. */
    public void renderSlot(GLCanvas canvas, int index, int width, int height) {
        // The entry is null with no model or when index is outside the active window; then only
        // the placeholder fill is drawn.
        AlbumSetEntry entry = window != null && window.isActive(index) ? window.getSlot(index) : null;
        // The label takes at most half the slot: with a labelHeight of 48 and a slot 60 high, it
        // gets 30.
        int labelHeight = Math.min(toolbar.labelHeight, height / 2);
        if (entry != null && entry.content != null) {
            entry.content.draw(canvas, 0, 0, width, height);
        } else {
            canvas.fillRect(0, 0, width, height, placeholderColor);
        }
        if (entry == null) {
            return;
        }
        if (entry.labelTexture == null && entry.labelLoader != null) {
            // Builds the label on first draw; requestLoad makes it at once and stores it in the
            // window's slot for this index.
            entry.labelLoader.requestLoad();
        }
        if (entry.labelTexture != null) {
            canvas.fillRect(0, height - labelHeight, width, labelHeight, LABEL_BACKGROUND);
            // Text is inset labelHeight/4 from the left and centred vertically: with a label 48
            // high and text 30 high, it starts 9 pixels into the label.
            entry.labelTexture.draw(canvas, labelHeight / 4, height - labelHeight + (labelHeight - entry.labelTexture.getHeight()) / 2);
        }
        // The tints come last so they cover both cover and label.
        if (selection != null && selection.inSelectionMode() && selection.isItemSelected(entry.path)) {
            canvas.fillRect(0, 0, width, height, SELECTED_COLOR);
        }
        // This compares by reference, so only the very Path2 object held by the entry is
        // highlighted.
        if (highlight != null && highlight == entry.path) {
            canvas.fillRect(0, 0, width, height, HIGHLIGHT_COLOR);
        }
    }
}
