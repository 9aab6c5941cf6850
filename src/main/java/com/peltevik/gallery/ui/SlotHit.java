package com.peltevik.gallery.ui;

/**
 * The slot at a point: its index and position, whether the point is on it, and whether near its
 * edge.
 */
public class SlotHit {
    public int slot = -1;
    public int position;
    public boolean exact;
    public boolean nearEdge;
}
