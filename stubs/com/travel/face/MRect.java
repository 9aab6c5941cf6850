package com.travel.face;

/** Stand-in for the face library's rectangle: position and size in pixels. */
public class MRect {
    public int x;
    public int y;
    public int width;
    public int height;

    public MRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
