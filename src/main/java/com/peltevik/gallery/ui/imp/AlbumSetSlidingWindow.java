/*
 * Keeps a ring of album-set entries for a window of positions in the data loader and loads a cover
 * thumbnail and a label for each one. setActiveWindow takes the visible range, centers a
 * slots-sized active range on it, recycles the entries that leave it and fills the ones that enter
 * it. Cover loads end in SlotReadyHandler, which calls BitmapLoadTask.updateEntry; that method
 * writes into the shared slots array and pendingLoads. Data-loader callbacks refresh single
 * entries or the size. pause recycles every entry, and resume rebuilds them for the same active
 * range.
 */
package com.peltevik.gallery.ui.imp;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.peltevik.camera.tool.MathHelper;
import com.peltevik.camera.tool.ObjectHelper;
import com.peltevik.camera.tool.StringHelper;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.MediaSetTypes;
import com.peltevik.gallery.app.AlbumSetDataLoader;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.app.DataListener;
import com.peltevik.gallery.common.Utils;
import com.peltevik.gallery.ui.BitmapLoader;
import com.peltevik.gallery.ui.BitmapTexture;
import com.peltevik.gallery.ui.GalleryLog;
import com.peltevik.gallery.ui.SafeHandler;
import com.peltevik.gallery.ui.Texture;
import com.peltevik.gallery.ui.TexturePreloader;
import com.peltevik.gallery.ui.TextureUploader;
import com.peltevik.gallery.util.ThreadPool;

public class AlbumSetSlidingWindow implements DataListener {
    /**
     * Cleared by setLayout when the column count changes.
     */
    private Texture selectedTexture = null;

    /**
     * [activeStart, activeEnd) is the range of positions that currently own an entry in slots; it
     * never holds more than slots.length positions.
     */
    private int activeStart = 0;
    private int activeEnd = 0;

    /**
     * [visibleStart, visibleEnd) is the range shown on screen, set by setActiveWindow and kept
     * inside the active range.
     */
    private int visibleStart = 0;
    private int visibleEnd = 0;

    /**
     * Number of visible loads counted by updatePendingLoads; BitmapLoadTask decrements it as each
     * visible cover arrives.
     */
    int pendingLoads = 0;

    /**
     * Set by resume and cleared by pause; while false, data callbacks and texture refreshes are
     * ignored.
     */
    private boolean active = false;

    ToolbarLayout layout;
    final TextPaint titlePaint;
    private final TextPaint subtitlePaint;

    int columnCount;
    String defaultTitle;

    final ThreadPool executor;
    private final String loadingText;
    private final TexturePreloader placeholderCache;
    final TextureUploader uploader;
    final SafeHandler handler;

    AlbumSetListener listener;

    private final AlbumSetLabelCache labelCache;

    /**
     * Ring buffer: position i lives at slots[i % slots.length], so positions exactly one length
     * apart share a cell.
     */
    final AlbumSetEntry[] slots;
    private final AlbumSetDataLoader source;
    private int totalSize;

    public AlbumSetSlidingWindow(AppBridge appBridge,
                                 AlbumSetDataLoader source, ToolbarLayout toolbar, int cacheSize) {
        // Registers itself before reading the size, so later size and content changes from the
        // loader reach onSizeChanged and onContentChanged.
        source.setDataListener(this);
        layout = toolbar;
        titlePaint = createPaint(layout.titleFontSize, layout.titleColor, false);
        subtitlePaint = createPaint(layout.countFontSize, layout.countColor, false);
        defaultTitle = appBridge.getResources().getString(2131493766);

        this.source = source;
        slots = new AlbumSetEntry[cacheSize];
        totalSize = source.size();
        executor = appBridge.getThreadPool();
        labelCache = new AlbumSetLabelCache(appBridge.getAndroidContext(), toolbar);
        loadingText = appBridge.getAndroidContext().getString(2131492884);
        uploader = new TextureUploader(appBridge.getActivityBase());
        placeholderCache = new TexturePreloader(appBridge.getActivityBase());
        // Receives the messages that BitmapLoadTask posts, so updateEntry runs on this handler
        // rather than on the load thread.
        handler = new SlotReadyHandler(this, appBridge.getActivityBase());
    }

    private static TextPaint createPaint(int fontSize, int color, boolean bold) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setColor(color);
        if (bold) paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return paint;
    }

    public void setListener(AlbumSetListener listener) {
        this.listener = listener;
    }

    /**
     * Only visible positions are accepted; anything else is reported through Utils.fail before the
     * ring lookup.
     */
    public AlbumSetEntry getSlot(int slotIndex) {
        if (!isActive(slotIndex)) {
            Utils.fail(
                    "invalid slot: %s outsides (%s, %s)",
                    slotIndex, visibleStart, visibleEnd);
        }
        return slots[slotIndex % slots.length];
    }

    public int size() {
        return totalSize;
    }

    public boolean isActive(int index) {
        return index >= visibleStart && index < visibleEnd;
    }

    /**
     * Two cases. When the old and new ranges do not overlap, every old entry is recycled and every
     * new position is filled. Otherwise only the edges change. Example: active [30,62) moving to
     * [34,66) recycles 30..33 and fills 62..65. Recycling has to come before filling, because
     * position 30 and position 62 share cell 30 % 32 == 62 % 32. Filling first would leave the new
     * entry to be nulled by the recycle.
     */
    private void updateActiveRange(int newStart, int newEnd) {
        if (newStart == activeStart && newEnd == activeEnd) return;

        if (newStart >= activeEnd || activeStart >= newEnd) {
            for (int i = activeStart, n = activeEnd; i < n; ++i) {
                recycleSlot(i);
            }
            source.setActiveWindow(newStart, newEnd);
            for (int i = newStart; i < newEnd; ++i) {
                fillSlot(i);
            }
        } else {
            for (int i = activeStart; i < newStart; ++i) {
                recycleSlot(i);
            }
            for (int i = newEnd, n = activeEnd; i < n; ++i) {
                recycleSlot(i);
            }

            source.setActiveWindow(newStart, newEnd);

            for (int i = newStart, n = activeStart; i < n; ++i) {
                fillSlot(i);
            }
            for (int i = activeEnd; i < newEnd; ++i) {
                fillSlot(i);
            }
        }
        activeStart = newStart;
        activeEnd = newEnd;
    }

    public void setActiveWindow(int start, int end) {
        // Rejects a reversed range, a range larger than the ring, or a range past the end of the
        // data.
        if (start > end || end - start > slots.length || end > totalSize) {
            Utils.fail("start = %s, end = %s, length = %s, size = %s",
                    start, end, slots.length, totalSize);
        }

        AlbumSetEntry[] localSlots = slots;
        visibleStart = start;
        visibleEnd = end;

        // Center the active range on the visible range to pad both sides.
        int startSlotBase = (start + end) / 2 - localSlots.length / 2;
        int startSlotIndex = MathHelper.clampInt(startSlotBase,
                0, Math.max(0, totalSize - localSlots.length));
        int endSlotIndex = Math.min(startSlotIndex + localSlots.length, totalSize);
        updateActiveRange(startSlotIndex, endSlotIndex);

        if (active) {
            refreshTextures();
            updatePendingLoads();
        }
    }

    /**
     * Walks outward from both edges of the visible range, one position per side per step.
     * Positions outside the active range are skipped inside pauseSlot. Example: active [30,62)
     * with visible [40,52) gives length 10, touching 52..61 and 39..30.
     */
    final void pauseOutsideWindow() {
        int length = Math.max(activeEnd - visibleEnd, visibleStart - activeStart);
        for (int i = 0; i < length; i++) {
            pauseSlot(visibleEnd + i);
            pauseSlot(visibleStart - 1 - i);
        }
    }

    /**
     * Same outward walk as pauseOutsideWindow, calling resumeSlot for each position.
     */
    private void resumeOutsideWindow() {
        int length = Math.max(activeEnd - visibleEnd, visibleStart - activeStart);
        for (int i = 0; i < length; i++) {
            resumeSlot(visibleEnd + i);
            resumeSlot(visibleStart - 1 - i);
        }
    }

    private void pauseSlot(int index) {
        if (index < activeStart || index >= activeEnd) return;
        AlbumSetEntry slot = slots[index % slots.length];
        if (slot.coverLoader != null) slot.coverLoader.startLoad();
        if (slot.labelLoader != null) slot.labelLoader.requestLoad();
    }

    private void resumeSlot(int index) {
        if (index < activeStart || index >= activeEnd) return;
        AlbumSetEntry slot = slots[index % slots.length];
        if (slot.coverLoader != null) slot.coverLoader.cancelLoad();
        if (slot.labelLoader != null) slot.labelLoader.cancelLoad();
    }

    /**
     * -1 stands for a missing object, so a null item compares as a distinct version.
     */
    private static long versionOf(MediaObject object) {
        return object == null ? -1 : object.getDataVersion();
    }

    /**
     * Releases every loader and texture of the entry and empties its cell. A cell that is already
     * empty is skipped.
     */
    private void recycleSlot(int index) {
        AlbumSetEntry slot = slots[index % slots.length];
        if (slot == null) return;
        if (slot.coverLoader != null) {
            slot.coverLoader.recycle();
        }
        if (slot.labelLoader != null) {
            slot.labelLoader.recycle();
        }
        if (slot.labelTexture != null) {
            slot.labelTexture.recycle();
        }

        if (slot.bitmapTexture != null) slot.bitmapTexture.recycle();
        slots[index % slots.length] = null;
    }

    /**
     * True when the title, the item count or the media-set type differs from what the entry holds.
     * The type is compared against the sourceType field.
     */
    private boolean needsUpdate(AlbumSetEntry entry,
                                String title, int mediaItemCount, int version) {
        return !ObjectHelper.equals(entry.title, title)
                || entry.mediaItemCount != mediaItemCount
                || entry.sourceType != version;
    }

    /**
     * Refreshes the album metadata of the entry on every call. A new label loader is built only
     * when needsUpdate reports a change, and a new cover loader only when the cover item's data
     * version changes. This means repeated content callbacks for an unchanged album do not restart
     * loads.
     */
    private void updateSlot(AlbumSetEntry slot, int index) {
        MediaSet coverItem = source.getMediaSet(index);
        MediaItem item = source.getCoverItem(index);
        int mediaItemCount = source.getTotalCount(index);
        slot.album = coverItem;
        slot.setDataVersion = versionOf(coverItem);
        slot.totalCount = getTotalCount(coverItem);
        slot.newCount = getNewCount(coverItem);
        slot.path = coverItem == null ? null : coverItem.getPath();

        String title = coverItem == null ? "" : StringHelper.nullToEmpty(coverItem.getName());
        int version = MediaSetTypes.getType(coverItem);
        if (needsUpdate(slot, title, mediaItemCount, version)) {
            slot.title = title;
            slot.mediaItemCount = mediaItemCount;
            slot.sourceType = version;

            // The old label loader is recycled before it is replaced, so its result can no longer
            // arrive for this entry.
            if (slot.labelLoader != null) {
                slot.labelLoader.recycle();
                slot.labelLoader = null;
                slot.labelTexture = null;
            }

            if (coverItem != null) {
                slot.labelLoader = new AlbumLabelLoader(this, index, title, mediaItemCount, version);
            }
        }

        slot.coverItem = item;
        if (versionOf(item) != slot.coverDataVersion) {
            slot.coverDataVersion = versionOf(item);
            slot.rotation = item == null ? 0 : item.getRotation();

            // The cover texture and content are cleared together with the loader, so a stale cover
            // is not drawn while the new one loads.
            if (slot.coverLoader != null) {
                slot.coverLoader.recycle();
                slot.coverLoader = null;
                slot.bitmapTexture = null;
                slot.content = null;
            }

            if (item != null) {
                slot.coverLoader = new BitmapLoadTask(this, index, item);
            }
        }
    }

    /**
     * Always builds a fresh entry. Its loaders are therefore created by updateSlot, starting from
     * AlbumSetEntry's initial field values.
     */
    private void fillSlot(int index) {
        AlbumSetEntry slot = new AlbumSetEntry();
        updateSlot(slot, index);
        slots[index % slots.length] = slot;
    }

    /**
     * Calls startLoad on the task and reports isRequestInProgress. A null task counts as false.
     */
    private static boolean cancelAndCheck(BitmapLoader task) {
        if (task == null) return false;
        task.startLoad();
        return task.isRequestInProgress();
    }

    /**
     * Queues the cover texture of one position for upload, only if the position is inside the
     * active range.
     */
    private void unloadSlot(int index) {
        if (index < activeStart || index >= activeEnd) return;

        AlbumSetEntry slot = slots[index % slots.length];
        if (slot.bitmapTexture != null) uploader.addTexture(slot.bitmapTexture);
    }

    /**
     * Rebuilds the upload queue from scratch. Visible covers are added first, then the covers
     * found by walking outward in rings as in pauseOutsideWindow, so nearer positions are queued
     * before farther ones.
     */
    private void refreshTextures() {
        if (!active) {
            return;
        }
        uploader.clear();
        placeholderCache.clear();

        for (int i = visibleStart, n = visibleEnd; i < n; ++i) {
            AlbumSetEntry slot = slots[i % slots.length];
            if (slot.bitmapTexture != null) uploader.addTexture(slot.bitmapTexture);
        }

        int length = Math.max(activeEnd - visibleEnd, visibleStart - activeStart);
        for (int i = 0; i < length; i++) {
            unloadSlot(visibleEnd + i);
            unloadSlot(visibleStart - i - 1);
        }
    }

    /**
     * Recounts from zero over the visible positions, adding one for each cover task and each label
     * loader that reports a request. A total of zero leads to pauseOutsideWindow; anything else
     * leads to resumeOutsideWindow.
     */
    private void updatePendingLoads() {
        pendingLoads = 0;
        for (int i = visibleStart, n = visibleEnd; i < n; ++i) {
            AlbumSetEntry slot = slots[i % slots.length];
            if (cancelAndCheck(slot.coverLoader)) {
                ++pendingLoads;
            }
            if (slot.labelLoader != null && slot.labelLoader.requestLoad()) {
                ++pendingLoads;
            }
        }
        if (pendingLoads == 0) {
            pauseOutsideWindow();
        } else {
            resumeOutsideWindow();
        }
    }

    @Override
    public void onSizeChanged(int size) {
        // Ignored while paused or when the size is unchanged. The active and visible ends are
        // clamped so that no range points past the new size.
        if (!active || totalSize == size) return;

        totalSize = size;
        if (listener != null) listener.onSizeChanged(totalSize);

        if (activeEnd > totalSize) activeEnd = totalSize;
        if (visibleEnd > totalSize) visibleEnd = totalSize;
    }

    @Override
    public void onContentChanged(int index) {
        if (!active) return;
        // Changes for positions without an entry are logged and dropped, because their cell
        // belongs to another position or is empty.
        if (index < activeStart || index >= activeEnd) {
            GalleryLog.w("AlbumSetSlidingWindow", String.format("invalid update: %s is outside (%s, %s)",
                    index, activeStart, activeEnd));
            return;
        }
        updateSlot(slots[index % slots.length], index);
        updatePendingLoads();
        refreshTextures();
        // Only changes to visible positions are forwarded to the listener.
        if (listener != null && isActive(index)) {
            listener.onContentChanged();
        }
    }

    public void pause() {
        active = false;

        placeholderCache.clear();
        uploader.clear();
        BitmapTexture.disableUploading();

        // The range bounds are kept, so resume can refill exactly the positions recycled here.
        for (int i = activeStart, n = activeEnd; i < n; ++i) {
            recycleSlot(i);
        }
        labelCache.clearCache();
    }

    public void resume() {
        active = true;

        // Uploading is re-enabled before the entries are rebuilt, reversing the disableUploading
        // call made in pause.
        BitmapTexture.enableUploading();

        for (int i = activeStart, n = activeEnd; i < n; ++i) {
            fillSlot(i);
        }
        updatePendingLoads();
    }

    /**
     * Counts are read only when bit 0x100 of the supported operations is set; otherwise the result
     * is 0, and it is also 0 for a null album.
     */
    private static int getTotalCount(MediaSet album) {
        boolean supportCount = album == null
                ? false : (album.getSupportedOperations() & 0x100) != 0;
        return supportCount ? album.getTotalCount() : 0;
    }

    private static int getNewCount(MediaSet album) {
        boolean supportCount = album == null
                ? false : (album.getSupportedOperations() & 0x100) != 0;
        return supportCount ? album.getNewCount() : 0;
    }

    /**
     * Only the column count is used; a call with an unchanged count does nothing. While active,
     * every label loader in the active range is rebuilt from the stored title, count and type, so
     * labels are redrawn for the new pool.
     */
    public void setLayout(int columnCount, int cellHeight) {
        if (this.columnCount == columnCount) return;

        this.columnCount = columnCount;
        selectedTexture = null;
        labelCache.setColumnCount(this.columnCount);
        if (active) {
            for (int i = activeStart, n = activeEnd; i < n; ++i) {
                AlbumSetEntry slot = slots[i % slots.length];
                if (slot.labelLoader != null) {
                    slot.labelLoader.recycle();
                    slot.labelLoader = null;
                    slot.labelTexture = null;
                }
                if (slot.album != null) {
                    slot.labelLoader = new AlbumLabelLoader(
                            this, i, slot.title, slot.mediaItemCount, slot.sourceType);
                }
            }
            updatePendingLoads();
            refreshTextures();
        }
    }
}
