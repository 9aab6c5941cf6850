package com.peltevik.gallery.album;

/**
 * A set read from MediaStore, which BucketCache keeps in step with the folder on disk.
 */
public interface LocalSource {
}
