package com.peltevik.gallery.ui;

/**
 * Told of touches on a slot view's slots: down, up, a tap (kind 0 on a slot, with the hit), a long
 * tap, and clicks on the header (slot -3).
 */
public abstract class SlotListener {
    public void onDown(int slotIndex) {
    }

    public void onUp(boolean followedByLongPress) {
    }

    public void onSingleTapUp(int kind, int slotIndex, SlotHit hit) {
    }

    public void onLongTap(int slotIndex) {
    }

    public void onSlotClick(int kind, int slotIndex, Object data) {
    }
}
