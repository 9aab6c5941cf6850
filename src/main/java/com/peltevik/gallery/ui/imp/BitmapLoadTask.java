/*
 * Loads the cover thumbnail for one slot position and, on completion, hands itself to the window's
 * handler. The handler then calls updateEntry, which center-crops the bitmap into a texture on the
 * window's shared slots array. updateEntry also updates the window's pendingLoads and notifies its
 * listener. Bitmaps passed to recycleBitmap go back to the thumbnail pool when one exists.
 */
package com.peltevik.gallery.ui.imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.peltevik.gallery.album.BitmapPool;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.ui.BitmapLoader;
import com.peltevik.gallery.ui.BitmapTexture;
import com.peltevik.gallery.util.JobCompleteListener;
import com.peltevik.gallery.util.JobResult;

class BitmapLoadTask extends BitmapLoader implements EntryUpdater {
    final AlbumSetSlidingWindow window;

    private final int slotIndex;
    private MediaItem item;

    public BitmapLoadTask(AlbumSetSlidingWindow window,
                          int slotIndex, MediaItem requestItem) {
        this.window = window;
        this.slotIndex = slotIndex;
        item = requestItem;
    }

    @Override
    protected void recycleBitmap(Bitmap bitmap) {
        // A bitmap that is null or already recycled is ignored; otherwise it goes to the thumbnail
        // pool, or is recycled when there is no pool.
        if (bitmap != null && !bitmap.isRecycled()) {
            BitmapPool bp = MediaItem.getThumbnailPool();
            if (bp != null) {
                bp.put(bitmap);
            } else if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    @Override
    protected JobResult submitBitmapTask(JobCompleteListener jobListener) {
        return window.executor.submit(item.getThumbnailJob(2), jobListener);
    }

    @Override
    protected void onLoadComplete(Bitmap bitmap) {
        // Message code 1 is the only one SlotReadyHandler accepts; the bitmap itself is fetched
        // later through getBitmap.
        window.handler.obtainMessage(1, this).sendToTarget();
    }

    @Override
    public void updateEntry() {
        // Keeps a horizontal band from the middle of the thumbnail. Example: a 400-pixel-tall
        // original gives a crop of round(276.53) = 277 rows, drawn at y = -(123 / 2) = -61, so
        // rows 61..337 land in the crop. The original is recycled afterwards.
        Bitmap original = getBitmap();
        if (original != null) {
            Bitmap crop = Bitmap.createBitmap(original.getWidth(),
                    Math.round(original.getHeight() * 0.69131833f),
                    original.getConfig());
            Canvas canvas = new Canvas(crop);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            canvas.drawBitmap(original, 0, -(original.getHeight() - crop.getHeight())
                    / 2, paint);
            original.recycle();

            AlbumSetEntry slot = window.slots[slotIndex % window.slots.length];
            BitmapTexture texture = new BitmapTexture(crop);
            slot.bitmapTexture = texture;
            slot.content = texture;
            // Only visible positions count against pendingLoads; the last visible cover to arrive
            // triggers pauseOutsideWindow and a listener refresh. The texture is queued for upload
            // in either case.
            if (window.isActive(slotIndex)) {
                window.uploader.addTexture(slot.bitmapTexture);
                --window.pendingLoads;
                if (window.pendingLoads == 0) {
                    window.pauseOutsideWindow();
                }
                if (window.listener != null) {
                    window.listener.onContentChanged();
                }
            } else {
                window.uploader.addTexture(slot.bitmapTexture);
            }
        }
    }
}
