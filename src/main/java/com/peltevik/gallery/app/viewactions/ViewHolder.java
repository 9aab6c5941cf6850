/*
 * Holds a cell's thumbnail and label views; getView stores the holder as the cell's tag and reads
 * it back when the view is recycled.
 */
package com.peltevik.gallery.app.viewactions;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	final ImageGridAdapter adapter;

	ViewHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}

	ImageView thumbnail;
	TextView label;
}
