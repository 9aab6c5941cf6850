/*
 * Lends byte buffers of one fixed size and takes them back for reuse; get and recycle both lock
 * the pool, so threads may share it.
 */
package com.peltevik.gallery.album;

import java.util.ArrayList;

/**
 * Buffers for reading cached image data, kept to be used again.
 */
public class ByteSlicePool {
    private final int capacity;
    private final int size;
    private final ArrayList<ByteSlice> free = new ArrayList<ByteSlice>();

    public ByteSlicePool(int capacity, int size) {
        this.capacity = capacity;
        this.size = size;
    }

    public synchronized ByteSlice get() {
        return free.isEmpty() ? new ByteSlice(size) : free.remove(free.size() - 1);
    }

    public synchronized void recycle(ByteSlice slice) {
        // A slice of another size, or one beyond capacity free slices, is dropped; a kept one is
        // reset to start empty.
        if (slice.data.length == size && free.size() < capacity) {
            slice.offset = 0;
            slice.length = 0;
            free.add(slice);
        }
    }
}
