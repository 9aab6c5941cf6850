/*
 * Declares no methods, so it works only as a type marker.
 */
package com.peltevik.camera.PhotoEditor;

public interface EditListener {
}
