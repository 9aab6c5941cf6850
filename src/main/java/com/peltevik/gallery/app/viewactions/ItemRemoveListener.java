/*
 * Removes each media item reported to onItem from all three adapter collections: items and
 * itemBitmaps by Path2, and pathIndex by lower-cased path. Null items and null paths are skipped.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.album.ItemListener;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.Path2;

class ItemRemoveListener implements ItemListener {

	final ImageGridAdapter adapter;

	ItemRemoveListener(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onItem(int index, MediaItem mediaItem) {
		if (mediaItem != null) {
			Path2 item = mediaItem.getPath();

			if (item != null) {
				this.adapter.items.remove(item);

				String keyAsLower = item.toString().toLowerCase();

				this.adapter.pathIndex.remove(keyAsLower);
				this.adapter.itemBitmaps.remove(item);
			}
		}
	}

}
