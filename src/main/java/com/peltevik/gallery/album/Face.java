package com.peltevik.gallery.album;

import android.graphics.Rect;

/**
 * A face found in a photo: who it is and where.
 */
public class Face {
    public final String name;
    public final String personId;
    public final Rect position;

    public Face(String name, String personId, Rect position) {
        this.name = name;
        this.personId = personId;
        this.position = position;
    }
}
