package com.peltevik.gallery.album;

import java.util.ArrayList;

/**
 * A set that lists its children's items as one list.
 */
public interface ItemList {
    ArrayList getItems(int start, int count);
}
