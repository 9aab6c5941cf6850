package com.peltevik.gallery.album;

import android.media.ExifInterface;

import java.io.IOException;
import java.util.TreeMap;

/**
 * The details of a media item by key: 201 title, 203 date, 205 resolution, 206 width, 207 height,
 * 209 duration, 211 size, 400 path.
 */
public class MediaDetails {
    private final TreeMap<Integer, Object> details = new TreeMap<Integer, Object>();

    public void put(int key, Object value) {
        details.put(key, value);
    }

    public Object getDetail(int key) {
        return details.get(key);
    }

    /** Puts the width and height that the image's EXIF gives, "0" where it gives none. */
    public static void extractExifInfo(MediaDetails details, String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            details.put(206, exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) == null ? "0" : exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH));
            details.put(207, exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH) == null ? "0" : exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH));
        } catch (IOException e) {
            details.put(206, "0");
            details.put(207, "0");
        }
    }
}
