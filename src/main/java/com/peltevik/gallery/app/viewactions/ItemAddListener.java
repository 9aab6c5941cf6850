/*
 * Adds each media item reported to onItem to the adapter by writing into its items, pathIndex and
 * itemBitmaps. An item whose lower-cased path is already indexed keeps its place in items while
 * both maps are overwritten. Null items and null paths are skipped.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.album.ItemListener;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.Path2;

class ItemAddListener implements ItemListener {

	final ImageGridAdapter adapter;

	ItemAddListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItem(int index, MediaItem mediaItem) {
		if (mediaItem != null) {
			Path2 item = mediaItem.getPath();

			if (item != null) {
				String keyAsLower = item.toString().toLowerCase();

				if (this.adapter.pathIndex.containsKey(keyAsLower) == false) {
					this.adapter.items.add(item);
				}

				this.adapter.pathIndex.put(keyAsLower, item);
				this.adapter.itemBitmaps.put(item, mediaItem);
			}
		}
	}

}
