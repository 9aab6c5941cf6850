package com.peltevik.gallery.ui;

/**
 * How a slot view lays out its slots: the gap between them, a fixed slot size or none (-1), the
 * columns in each orientation and the highest a slot may be; wide lays them out sideways.
 */
public class LayoutSpec {
    public int slotGap;
    public boolean wide;
    public int slotWidth = -1;
    public int slotHeight = -1;
    public int columnsLand = 4;
    public int columnsPort = 3;
    public int maxSlotHeightPort;
    public int maxSlotHeightLand;
    /** Space above a slot's label. */
    public int verticalOffset;
}
