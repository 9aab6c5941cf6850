package com.peltevik.gallery.ui.imp;

/** A page of the photo view. */
public interface PageViewBase {
}
