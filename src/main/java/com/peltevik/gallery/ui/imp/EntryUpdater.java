package com.peltevik.gallery.ui.imp;

/**
 * Puts a finished load into its slot, on the main thread.
 */
interface EntryUpdater {
    void updateEntry();
}
