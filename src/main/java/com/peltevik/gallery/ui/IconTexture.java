/*
 * Decodes a drawable resource into a bitmap once, at construction, for BitmapTexture to draw.
 */
package com.peltevik.gallery.ui;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * A drawable resource as a texture.
 */
public class IconTexture extends BitmapTexture {
    public IconTexture(Context context, int resId) {
        super(BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
