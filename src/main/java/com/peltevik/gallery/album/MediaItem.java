package com.peltevik.gallery.album;

import android.graphics.BitmapRegionDecoder;
import android.net.Uri;

import com.peltevik.camera.tool.enums.FileType;
import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.Job;

import java.io.IOException;

/**
 * A photo or video of the gallery.
 */
public abstract class MediaItem extends MediaObject {
    /** Resolves the paths of this item's thumbnails. */
    public Path2 pathResolver;
    protected String filePath;
    /** The tag of the set that listed this item. */
    public String mSetTag;

    private static final BitmapPool THUMBNAIL_POOL = new BitmapPool(200, 200, 16);
    private static final ByteSlicePool BUFFER_POOL = new ByteSlicePool(4, 200 * 1024);

    public MediaItem(Path2 path, long version) {
        super(path, version);
    }

    /** Where thumbnails that are no longer shown go, to be used again. */
    public static BitmapPool getThumbnailPool() {
        return THUMBNAIL_POOL;
    }

    /** Buffers for reading an item's cached thumbnail data. */
    public static ByteSlicePool getBufferPool() {
        return BUFFER_POOL;
    }

    /** The shorter side, in pixels, that a thumbnail is decoded to at least. */
    public static int getThumbnailTargetSize() {
        return 320;
    }

    /** A job that opens a decoder for parts of the item's file; it gives null when it can't. */
    public Job requestRegionDecoder() {
        return new RegionDecoderJob();
    }

    private class RegionDecoderJob implements Job {
        @Override
        public Object run(CancelableTask task) {
            try {
                return BitmapRegionDecoder.newInstance(getFilePath(), false);
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }
    }

    public void setPathResolver(Path2 resolver) {
        pathResolver = resolver;
    }

    public String getName() {
        return null;
    }

    public long getDateInMs() {
        return 0;
    }

    public long getSize() {
        return 0;
    }

    public int getMediaType() {
        return 0;
    }

    public FileType getFileType() {
        return null;
    }

    public Uri getContentUri() {
        return null;
    }

    public Uri getFileUri() {
        return null;
    }

    public int getDuration() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getRotation() {
        return 0;
    }

    public int getRotationDegrees() {
        return getRotation();
    }

    public Face[] getFaces() {
        return null;
    }

    public void rotate(int degrees) {
        throw new UnsupportedOperationException();
    }

    public Job getThumbnailJob(int type) {
        return null;
    }

    public Job getLargeThumbnailJob() {
        return null;
    }
}
