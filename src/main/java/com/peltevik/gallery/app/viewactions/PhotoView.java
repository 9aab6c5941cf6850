/*
 * Shows one item of a PhotoPageModel at a time as a texture. setItem starts a decode on its own
 * thread, and the bitmap comes back through a main-looper handler to become the texture that
 * render draws. Touches are tracked along x only: a long enough drag moves the model's current
 * index through goToPage, which tells the PageStateListener, while the PhotoViewListener hears
 * each touch down, drag start and release.
 */
package com.peltevik.gallery.app.viewactions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.app.PageStateListener;
import com.peltevik.gallery.ui.BitmapTexture;
import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.GLView;
import com.peltevik.gallery.ui.imp.PhotoViewListener;

/** The photo page's full-screen photo: fitted to the view; a horizontal drag moves to the next or previous item. */
class PhotoView extends GLView {
    /** False while the page is being set up; touches are then ignored. */
    boolean interactive = true;
    /**
     * Replaced through setModel; goToPage reads and moves its current index.
     */
    private PhotoPageModel model;
    private final PhotoViewListener listener;
    private final PageStateListener stateListener;
    /**
     * Decode threads post their bitmaps here, so shown and texture are written on the main
     * looper's thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null while the shown item's photo is still decoding or has no file; render then leaves the
     * view black.
     */
    private BitmapTexture texture;
    /**
     * Compared by identity with each decoded result; a result for any other item is dropped.
     */
    private MediaItem shown;
    /**
     * X of the last ACTION_DOWN; the drag distance of each later event is measured from it.
     */
    private float downX;
    /**
     * Set once a move passes the drag threshold, cleared on up or cancel.
     */
    private boolean scrolling;
    private boolean scrollEnabled = true;

    PhotoView(PhotoPageModel model, PhotoViewListener listener, PageStateListener stateListener) {
        this.model = model;
        this.listener = listener;
        this.stateListener = stateListener;
    }

    /** The items after the album changed. */
    void setModel(PhotoPageModel model) {
        this.model = model;
    }

    /** Shows the item, decoded in the background at about the screen's size. */
    void setItem(MediaItem item) {
        // The same object keeps its texture and is not decoded again.
        if (item == shown) {
            return;
        }
        shown = item;
        // Dropping the old texture at once shows black rather than the previous photo while the
        // new one decodes.
        texture = null;
        invalidate();
        // A null item or one without a file leaves the view black and starts no decode.
        if (item == null || item.getFilePath() == null) {
            return;
        }
        // A new thread for each item, so quick changes can leave several decodes running;
        // ShowRunnable drops all but the one for the current item.
        new Thread(new DecodeRunnable(item), "PhotoView").start();
    }

    @Override
    protected void render(GLCanvas canvas) {
        canvas.fillRect(0, 0, getWidth(), getHeight(), Color.BLACK);
        if (texture != null && texture.getWidth() > 0 && texture.getHeight() > 0) {
            // The smaller ratio fits the whole photo: a 1080 by 1920 view and a 2000 by 1500
            // texture give scale 0.54, a 1080 by 810 picture, drawn at (0, 555).
            float scale = Math.min((float) getWidth() / texture.getWidth(), (float) getHeight() / texture.getHeight());
            int w = Math.round(texture.getWidth() * scale);
            int h = Math.round(texture.getHeight() * scale);
            canvas.drawTexture(texture, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h);
        }
        super.render(canvas);
    }

    @Override
    protected boolean onTouch(MotionEvent event) {
        // Returning false lets GLView.dispatchTouchEvent pass the touch to the parent's onTouch.
        if (!interactive) {
            return false;
        }
        float dx = event.getX() - downX;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                listener.onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                // On a 1080 px wide view a move counts as a drag past 54 px, and a release changes
                // item only past 180 px.
                if (!scrolling && scrollEnabled && Math.abs(dx) > getWidth() / 20f) {
                    scrolling = true;
                    listener.onDragStart();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrolling && Math.abs(dx) > getWidth() / 6f) {
                    // A drag to the left (dx below zero) moves to the next index, a drag to the
                    // right to the previous one.
                    goToPage(model.getCurrentIndex() + (dx < 0 ? 1 : -1));
                }
                scrolling = false;
                // Sent on every up or cancel, whether the item changed or not.
                listener.onSettled(true);
                break;
            default:
                break;
        }
        return true;
    }

    boolean isScrolling() {
        return scrolling;
    }

    /** Moves to the item at the index and tells the page. */
    void goToPage(int index) {
        // setCurrentIndex clamps to the items, so a step past either end leaves the index as it
        // was and the page is not told; onAdvance gets true for a forward move.
        int old = model.getCurrentIndex();
        model.setCurrentIndex(index);
        if (model.getCurrentIndex() != old) {
            stateListener.onAdvance(model.getCurrentIndex() > old);
        }
    }

    void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    /** The photo is always shown whole, so panning and zoom have nothing to change. */
    void setPanning(boolean panning) {
    }

    void resetZoom() {
    }

    /** Decodes the item's photo, by halves to under 2048 px wide, off the main thread; shows it if it is still the one shown. */
    private class DecodeRunnable implements Runnable {
        private final MediaItem item;

        DecodeRunnable(MediaItem item) {
            this.item = item;
        }

        @Override
        public void run() {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.getFilePath(), options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Halving stops once half the width would fall below 1024: a 4000 px wide photo gets
            // sample size 2 and decodes 2000 px wide. A width that could not be read is not above
            // 1024, so the loop does not run.
            while (options.outWidth / (options.inSampleSize * 2) >= 1024) {
                options.inSampleSize *= 2;
            }
            // A failed decode gives null, and nothing is posted.
            Bitmap bitmap = BitmapFactory.decodeFile(item.getFilePath(), options);
            if (bitmap != null) {
                mainHandler.post(new ShowRunnable(item, bitmap));
            }
        }
    }

    private class ShowRunnable implements Runnable {
        private final MediaItem item;
        private final Bitmap bitmap;

        ShowRunnable(MediaItem item, Bitmap bitmap) {
            this.item = item;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            // A setItem call since the decode began makes this result stale, and it is not shown.
            if (shown == item) {
                texture = new BitmapTexture(bitmap);
                invalidate();
            }
        }
    }
}
