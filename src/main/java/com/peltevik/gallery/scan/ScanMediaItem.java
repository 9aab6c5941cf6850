/*
 * Represents one scanned media file as a gallery item, built around a ScanObjectInfo record that
 * supplies its path, size, date and object handle. Whether the item is a video is decided only by
 * the path's extension. File type, rotation, duration and resolution are worked out on first use
 * and kept in fields, where -1 or null means not yet known; updateInfo clears them when the handle
 * changes. delete and rotate refuse the main thread, change the file on disk, update the
 * MediaStore row whose data column equals the path, and can tell the parent scan album to drop the
 * item and reload.
 */
package com.peltevik.gallery.scan;

import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.util.Log;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.camera.tool.enums.FileType;
import com.peltevik.common.DebugLog;
import com.peltevik.gallery.album.Face;
import com.peltevik.gallery.album.FullImageJob;
import com.peltevik.gallery.album.LargeThumbnailJob;
import com.peltevik.gallery.album.MediaDetails;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.ThumbnailJob;
import com.peltevik.gallery.album.VideoThumbnailJob;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.DensityUtils;
import com.peltevik.gallery.util.Job;
import com.peltevik.gallery.util.JobCancelListener;
import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

public class ScanMediaItem extends MediaItem implements CancelableTask {
    /**
     * Also serves as the album bucket id: the constructor finds the parent set at "/scan/" plus
     * this value.
     */
    private final int index;
    private long fileSize;
    private long modifyDate;
    private int width, height;
    public ScanObjectInfo objectInfo;
    /**
     * Identity of the underlying file; updateInfo compares it to decide whether cached values are
     * still valid.
     */
    private String objectHandle;
    /**
     * -1 marks a value not yet read; getRotation and getDuration fill these in on demand.
     */
    private int rotation = -1;
    private int duration = -1;
    private String resolution;
    private String fileTitle;
    public FileType fileType;

    private Face[] faces;
    private boolean facesLoaded = false;

    /**
     * Compared against the lower-cased path as plain suffixes by isVideoPath.
     */
    private static String[] VIDEO_EXTENSIONS = new String[]{".mp4", "m4v", ".3gp",
            ".rm", ".rmvb", ".wmv", ".avi", ".mpg", ".webm", ".mts"};
    /**
     * Album that delete and rotate remove this item from; replaceable through setParentSet.
     */
    private MediaSet parentSet;
    private final GalleryApp app;

    ScanMediaItem(Path2 path, GalleryApp context, int index, String title,
                  ScanHelper scanner) {
        // The title is first resolved to its ScanObjectInfo through ScanAlbum.findObjectInfo, and
        // the main constructor then copies fields from that record.
        this(path, context, index, ScanAlbum.findObjectInfo(scanner, index,
                title), scanner);

    }

    public ScanMediaItem(Path2 path, GalleryApp context, int index,
                         ScanObjectInfo info, ScanHelper scanner) {
        super(path, nextVersionNumber());
        this.app = context;
        this.index = index;
        this.objectInfo = info;
        this.objectHandle = info.getObjectHandle();
        this.fileSize = info.mFileSize;
        this.modifyDate = info.mModifyDate;
        this.duration = -1;
        this.resolution = null;
        // For example, index 7 looks up "/scan/7" in the data manager and casts the result to
        // MediaSet.
        parentSet = (MediaSet) context.getDataManager().getMediaObject(
                "/scan/" + index);

    }

    public void setParentSet(MediaSet parentSet) {
        this.parentSet = parentSet;
    }

    @Override
    public long getDateInMs() {
        // Dates are kept in seconds, so a stored 90 becomes 90000 ms; the live record wins over
        // the copy taken at construction.
        if (objectInfo != null) {
            return objectInfo.mModifyDate * 1000L;
        } else {
            return modifyDate * 1000L;
        }
    }

    @Override
    public Job getThumbnailJob(int type) {
        // Videos (media type 4) get a VideoThumbnailJob, other files a ThumbnailJob; both read
        // from the record's file path.
        return getMediaType() == 4 ? new VideoThumbnailJob(app, pathResolver, type,
                objectInfo.mFilePath) : new ThumbnailJob(app, pathResolver, type,
                objectInfo.mFilePath);
    }

    @Override
    public Job getLargeThumbnailJob() {
        // Videos have no large thumbnail, so callers get null for them.
        return getMediaType() == 4 ? null : new LargeThumbnailJob(
                objectInfo.mFilePath);
    }

    public Job getFullImageJob() {
        return new FullImageJob(objectInfo.mFilePath);
    }

    @Override
    public int getSupportedOperations() {
        // The video value 1773 is the image value 1645 plus bit 0x80; a GIF also gets 0x20000
        // added, so a GIF image reports 1645 | 0x20000.
        int supported = 1645;
        if (getMediaType() == 4) {
            supported = 1773;
        }
        FileType fileType = getFileType();
        if (fileType != null && fileType == FileType.GIF) {
            supported |= 0x20000;
        }

        return supported;
    }

    public void updateInfo(ScanObjectInfo info) {
        objectInfo = info;
        // Only a changed object handle counts as a different file. Cached duration, rotation,
        // resolution and file type are cleared and a new data version is assigned.
        if (!objectHandle.equals(info.getObjectHandle())) {
            objectHandle = info.getObjectHandle();
            modifyDate = info.mModifyDate;
            fileType = null;
            duration = -1;
            rotation = -1;
            resolution = null;
            mDataVersion = nextVersionNumber();
        }
    }

    public static boolean isVideoPath(String filePath) {
        // Paths of three characters or fewer are never videos; lower-casing first lets "clip.MP4"
        // match ".mp4".
        if (filePath == null || filePath.length() <= 3) {
            return false;
        }
        filePath = filePath.toLowerCase();
        for (String item : VIDEO_EXTENSIONS)
            if (filePath.endsWith(item)) {
                return true;
            }
        return false;
    }

    @Override
    public Uri getContentUri() {
        return getFileUri();
    }

    @Override
    public FileType getFileType() {
        // Videos never get a FileType, and this check runs before the cached value is consulted.
        if (isVideoPath(objectInfo.mFilePath)) {
            return null;
        }
        if (fileType == null) {
            // A null path or a file missing on disk returns null without caching, so later calls
            // try again.
            if (objectInfo.mFilePath == null) {
                return null;
            }
            // check if file exists.
            File file = new File(objectInfo.mFilePath);
            if (!file.exists()) {
                return null;
            }

            fileType = FileTypeHelper.getFileType(objectInfo.mFilePath);
            if (fileType == null) {
                // If content detection gives null, the type is guessed from the file name.
                fileType = FileTypeHelper.getFileType(file.getName());
            }
        }
        return fileType;
    }

    // 4: video, 2: image
    @Override
    public int getMediaType() {
        return isVideoPath(objectInfo.mFilePath) ? 4
                : 2;
    }

    @Override
    public long getSize() {
        // Falls back to the size copied at construction, or refreshed by getDetails, when no
        // record is attached.
        return objectInfo == null ? fileSize : objectInfo.mFileSize;
    }

    @Override
    public String getFilePath() {
        return objectInfo == null ? null : objectInfo.mFilePath;
    }

    @Override
    public String getName() {
        // Takes only the last path segment and passes it through DensityUtils.removeExtension.
        return getFilePath() == null ? null : DensityUtils.removeExtension(new File(
                getFilePath()).getName());
    }

    @Override
    public Uri getFileUri() {
        // The path is encoded into a file URI.
        return objectInfo.mFilePath == null ? null : Uri.fromFile(new File(
                objectInfo.mFilePath));
    }

    @Override
    public MediaDetails getDetails() {
        MediaDetails details = super.getDetails();
        DateFormat formater = DateFormat.getDateTimeInstance();
        // Reading the file also overwrites the cached modifyDate (seconds) and fileSize, which the
        // date and size entries below then use.
        if (objectInfo.mFilePath != null) {
            File file = new File(objectInfo.mFilePath);
            // title
            details.put(201, file.getName());
            modifyDate = file.lastModified() / 1000;
            fileSize = file.length();
            // path
            details.put(400, file.getAbsolutePath());
        } else {
            details.put(201, "");
        }
        // date and time
        details.put(203,
                formater.format(new Date(modifyDate * 1000L)));
        // size
        details.put(211, fileSize);
        // EXIF fields are extracted only for non-video files with a known path.
        if (objectInfo.mFilePath != null
                && getMediaType() != 4) {
            MediaDetails.extractExifInfo(details,
                    objectInfo.mFilePath);
        }
        if (getResolution() != null) {
            details.put(205, getResolution());
        }
        int d = getDuration();
        if (d > 0) {
            details.put(209,
                    DensityUtils.formatDuration(d));
        }
        // Values from setWidth and setHeight replace only entries that read "0"; images always
        // qualify, videos only when width times height is positive.
        if (getMediaType() != 4 || width * height > 0) {
            // maybe width/height is manually set
            if ("0".equals(details.getDetail(206))) {
                details.put(206, width);
            }
            if ("0".equals(details.getDetail(207))) {
                details.put(207, height);
            }
        }
        return details;
    }

    @Override
    public int getDuration() {
        // MediaStore is queried while duration is negative; if no row matches, it stays -1 and the
        // next call queries again.
        if (duration < 0 && isVideoPath(objectInfo.mFilePath)) {
            Cursor cur = null;
            try {
                // The "limit" query parameter asks the provider for at most the first row.
                Uri uri = Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendQueryParameter("limit", "0 , 1")
                        .build();
                cur = app
                        .getContentResolver()
                        .query(uri, new String[]{Video.VideoColumns.DURATION},
                                Video.VideoColumns.DATA + "=?",
                                new String[]{objectInfo.mFilePath}, null);
                if (cur != null && cur.moveToNext()) {
                    // MediaStore reports duration in milliseconds; integer division gives seconds,
                    // so 125400 becomes 125.
                    duration = cur.getInt(0) / 1000;
                }
            } finally {
                if (cur != null) {
                    cur.close();
                }
            }
        }
        return duration;
    }

    public String getResolution() {
        Cursor cur = null;
        try {
            // Once a non-null resolution is found it is reused; for non-video paths this returns
            // whatever is already stored, normally null.
            if (resolution == null && isVideoPath(objectInfo.mFilePath)) {
                Uri uri = Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                        .appendQueryParameter("limit", "0 , 1").build();
                cur = app
                        .getContentResolver()
                        .query(uri,
                                new String[]{Video.VideoColumns.RESOLUTION},
                                Video.VideoColumns.DATA + "=?",
                                new String[]{objectInfo.mFilePath}, null);
                if (cur != null && cur.moveToNext()) {
                    resolution = cur.getString(0);
                }

            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return resolution;
    }

    @Override
    public void delete() {
        // Does file and content-provider I/O, so it must be called off the main thread.
        DensityUtils.checkNotMainThread();
        String filePath = getFilePath();
        if (filePath != null) {
            Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
            try {
                File file = new File(filePath);
                if (file.isFile() && file.exists()) {
                    file.delete();
                }
                // Any parent other than a FilterTypeAlbum is cast to ScanAlbum, loses this item,
                // and is told to reload through onLoaded.
                if (parentSet != null
                        && !(parentSet instanceof FilterTypeAlbum)) {
                    ((ScanAlbum) parentSet).removeItem(this);
                    DebugLog.logInfo("ScanMediaItem", "mParentSet.notifyContentChanged() start");
                    parentSet.onLoaded();
                    DebugLog.logInfo("ScanMediaItem", "mParentSet.notifyContentChanged() end");
                }
            } catch (Exception e) {
                // Returning here still runs the finally block, so the MediaStore row is deleted
                // even if the steps above throw.
                return;
            } finally {
                // The images table is the default; video paths switch to the video table before
                // the row matching the path is deleted.
                if (isVideoPath(objectInfo.mFilePath)) {
                    uri = Video.Media.EXTERNAL_CONTENT_URI;
                }
                DebugLog.logInfo("ScanMediaItem", "getContentResolver().delete start");
                app.getContentResolver()
                        .delete(uri, Video.VideoColumns.DATA + "=?",
                                new String[]{filePath});
                DebugLog.logInfo("ScanMediaItem", "getContentResolver().delete end");
            }
        }
    }

    @Override
    public void rotate(int degrees) {
        DensityUtils.checkNotMainThread();

        ContentValues values = new ContentValues();
        filePath = getFilePath();

        // Wraps into 0 to 359: 270 + 180 gives 450 % 360 = 90, and 0 - 90 gives -90, which becomes
        // 270.
        int newRotation = (getRotation() + degrees) % 360;
        if (newRotation < 0)
            newRotation += 360;

        Uri uri = Images.Media.EXTERNAL_CONTENT_URI;
        // An unknown type is detected from the file, so only JPEG files get EXIF orientation
        // written.
        if (ensureFileType() == FileType.JPEG) {
            try {
                ExifInterface exif = new ExifInterface(filePath);
                exif.setAttribute(ExifInterface.TAG_ORIENTATION,
                        DensityUtils.getExifOrientation(newRotation));
                exif.saveAttributes();
                // Resetting to -1 makes the next getRotation read the orientation back from the
                // rewritten JPEG.
                rotation = -1;

                if (parentSet != null
                        && !(parentSet instanceof FilterTypeAlbum)) {
                    ((ScanAlbum) parentSet).removeItem(this);
                    parentSet.onLoaded();
                }
            } catch (IOException ex) {
                Log.w("ScanMediaItem", "cannot set exif data: " + filePath);
            }

            File f = new File(filePath);

            // The EXIF rewrite can change the file length, so the new size is stored in the same
            // update.
            values.put(Images.Media.SIZE, f.length());
        }

        // The orientation column is updated for every file type, always through the images table
        // and matched by path.
        values.put(Images.Media.ORIENTATION, newRotation);
        app.getContentResolver().update(uri, values,
                Images.ImageColumns.DATA + "=?",
                new String[]{String.valueOf(filePath)});

    }

    /**
     * Caches getFileType's result; getFileType also caches its own result, except for videos, for
     * which both return null.
     */
    private FileType ensureFileType() {
        if (fileType == null) {
            fileType = getFileType();
        }
        return fileType;
    }

    @Override
    public int getRotationDegrees() {
        return getRotation();
    }

    @Override
    public int getRotation() {
        // Only names ending in "jpg" or "jpeg" are read through JniUtil and cached; any other file
        // returns 0 on each call without caching.
        if (rotation == -1) {
            String filePath = getFilePath();
            if (filePath != null) {
                String name = filePath.toLowerCase();
                if (name.endsWith("jpg") || name.endsWith("jpeg")) {
                    rotation = JniUtil.getJpgOrientation(filePath);
                    return rotation;
                }
            }
            return 0;
        }

        return rotation;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Sizes set here are used by getDetails to replace width and height entries that read "0".
     */
    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }


    @Override
    public Face[] getFaces() {
        // Only names whose base ends in "_f" (any case) get the single placeholder face, so
        // "beach_F.png" qualifies; other names leave facesLoaded false, return null, and are
        // checked again on the next call.
        if (faces == null && !facesLoaded) {
            filePath = getFilePath();
            if (filePath == null) {
                return faces;
            }
            String name = new File(filePath).getName();
            if (name != null) {
                name = DensityUtils.removeExtension(name);
                // files whose name ends in "_f" get a placeholder face
                if (name != null
                        && name.toLowerCase().endsWith("_f")) {
                    faces = new Face[1];
                    faces[0] = new Face("null", "null", new Rect(0, 0, 0, 0));
                    facesLoaded = true;
                }
            }
        }
        return faces;
    }

    /**
     * As a CancelableTask this item never reports cancellation and ignores any listener.
     */
    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void setCancelListener(JobCancelListener listener) {
    }

    @Override
    public boolean supportsOperation(int operations) {
        return false;
    }

}
