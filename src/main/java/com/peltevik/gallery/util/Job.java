package com.peltevik.gallery.util;

/**
 * Work that a thread pool runs, giving a result.
 */
public interface Job<T> {
    T run();
}
