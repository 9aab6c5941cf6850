/*
 * Cuts the owner's tile at tileIndex to the crop rectangle, scaling its fractions by the tile's
 * pixel size, and shows the copy in the owner's view. A missing tile shows nothing.
 */
package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.RectF;

/** Shows the crop's tile cut to the crop rectangle (fractions of the tile). */
class CropTask implements Runnable {
    final EditRenderer owner;
    final RectF crop;
    final int tileIndex;

    CropTask(EditRenderer owner, RectF crop, int tileIndex) {
        this.owner = owner;
        this.crop = crop;
        this.tileIndex = tileIndex;
    }

    @Override
    public void run() {
        ImageBuffer tile = owner.tiles[tileIndex];
        if (tile != null) {
            Bitmap source = tile.getBitmap();
            // For a 400x300 tile and a crop of (0.25, 0.1, 0.75, 0.6), x is 100, y is 30, w is 200
            // and h is 150.
            int x = (int) (crop.left * source.getWidth());
            int y = (int) (crop.top * source.getHeight());
            // A crop narrower or shorter than one pixel is kept at one pixel, not zero.
            int w = Math.max(1, (int) (crop.width() * source.getWidth()));
            int h = Math.max(1, (int) (crop.height() * source.getHeight()));
            // The min keeps the cut inside the tile: left 0.9 and width 0.2 on a 100-pixel tile
            // give x 90 and w 20, trimmed to 10.
            ImageBuffer cropped = ImageBuffer.fromBitmap(Bitmap.createBitmap(source, x, y, Math.min(w, source.getWidth() - x), Math.min(h, source.getHeight() - y)));
            owner.view.setImage(cropped, true);
        }
    }
}
