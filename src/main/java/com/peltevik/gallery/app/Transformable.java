package com.peltevik.gallery.app;

/**
 * A page whose content moves and scales with a panel: offset x, y and scale.
 */
public interface Transformable {
    void setTransform(float x, float y, float scale);
}
