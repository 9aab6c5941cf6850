package com.peltevik.gallery.album;

/**
 * A run of bytes in a buffer: data from offset, length long.
 */
public class ByteSlice {
    public byte[] data;
    public int offset;
    public int length;

    public ByteSlice(int capacity) {
        data = new byte[capacity];
    }
}
