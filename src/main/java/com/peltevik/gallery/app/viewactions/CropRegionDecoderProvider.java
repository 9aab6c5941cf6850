/*
 * Background job that gets a BitmapRegionDecoder for the image to crop by running the source
 * item's requestRegionDecoder job under the same cancellable task. It returns null when no source
 * item was given, so callers must handle a null decoder.
 */
package com.peltevik.gallery.app.viewactions;

import android.graphics.BitmapRegionDecoder;

import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.Job;

class CropRegionDecoderProvider implements Job {

    final CropImage cropImage;

    MediaItem source;

    @Override
    public BitmapRegionDecoder run(CancelableTask task) {
        return decodeRegion(task);
    }

    public CropRegionDecoderProvider(CropImage hostObj, MediaItem anItem) {
        cropImage = hostObj;
        source = anItem;
    }

    public BitmapRegionDecoder decodeRegion(CancelableTask task) {
        return source == null ? null : (BitmapRegionDecoder) source
                .requestRegionDecoder().run(task);
    }
}
