/*
 * Makes a video's thumbnail from a frame of the file, read by the platform, in place of the image
 * decode that its parent job does.
 */
package com.peltevik.gallery.album;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.util.CancelableTask;

/**
 * A frame of a video file as its thumbnail.
 */
public class VideoThumbnailJob extends ThumbnailJob {
    public VideoThumbnailJob(GalleryApp app, Path2 resolver, int type, String path) {
        super(app, resolver, type, path);
    }

    @Override
    public Bitmap run(CancelableTask task) {
        // Type 1 gets the mini kind and any other type the micro kind; null comes back when no
        // frame can be read.
        return ThumbnailUtils.createVideoThumbnail(path, type == 1 ? MediaStore.Images.Thumbnails.MINI_KIND : MediaStore.Images.Thumbnails.MICRO_KIND);
    }
}
