/*
 * Wraps an int array so callers read it by absolute index, subtracting the begin value given at
 * construction.
 */
package com.peltevik.gallery.util;

public class IntOffsetArray {
    private int[] mData;
    private int offset;

    public IntOffsetArray(int[] data, int begin, int end) {
        this.mData = data;
        this.offset = begin;
    }

    public int get(int index) {
        return this.mData[index - this.offset];
    }
}
