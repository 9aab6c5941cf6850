/*
 * Object array indexed from begin to end inclusive, holding end - begin + 1 slots; for example,
 * begin 5 and end 7 give three slots.
 */
package com.peltevik.gallery.util;

public class RangeArray {
    private Object[] mData;
    private int offset;

    public RangeArray(int begin, int end) {
        this.mData = new Object[((end - begin) + 1)];
        this.offset = begin;
    }

    public void put(int index, Object object) {
        this.mData[index - this.offset] = object;
    }

    public Object get(int index) {
        return this.mData[index - this.offset];
    }
}
