/*
 * Selects an item by index; SelectGuardRunnable calls it with the flag false.
 */
package com.peltevik.camera.PhotoEditor;

public interface IndexCallback {
    boolean select(boolean flag, int index);
}
