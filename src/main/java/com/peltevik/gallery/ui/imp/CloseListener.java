package com.peltevik.gallery.ui.imp;

/** Told when a view asks to close. */
public interface CloseListener {
    void onClose();
}
