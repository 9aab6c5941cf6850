/*
 * One run along a nine-patch axis: the source span from start to end and the size it is drawn at,
 * which is filled by repeating the span.
 */
package com.peltevik.camera.PhotoEditor;

public class StretchSegment {
    public int start;
    public int end;
    public int size;
}
