/*
 * Keeps one current multi-select session: an ImageGridAdapter of picked items plus an optional
 * GridView, reached through a static instance. create replaces the instance, getInstance returns
 * it, and clear drops it along with the adapter and view. The count and list getters read straight
 * from the adapter and fall back to 0 or an empty list once clear has run. syncSelection pushes
 * the adapter's contents into a SelectionManager so that both hold the same items.
 */
package com.peltevik.gallery.scan;

import android.view.LayoutInflater;
import android.widget.GridView;

import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.app.viewactions.ImageGridAdapter;
import com.peltevik.gallery.ui.SelectionManager;

import java.util.ArrayList;

public class MultiSelectImageManager {
	@SuppressWarnings("unused")
	private static String TAG = "MultiSelectImageManager";
	
	private static MultiSelectImageManager sInstance = null;
	private ImageGridAdapter adapter;
	private GridView gridView;
	
	private int mode;
	private int columns;
	
	public static MultiSelectImageManager create(GalleryApp app,
												 LayoutInflater inflater,
												 int mode,
												 int columns) {
		// Any earlier instance is replaced without being cleared, and getInstance returns null
		// until this runs.
		sInstance = new MultiSelectImageManager(app, inflater, mode, columns);
		return sInstance;
	}
	
	public static MultiSelectImageManager getInstance() {
		return sInstance;
	}
	
	private MultiSelectImageManager(GalleryApp app, 
									LayoutInflater inflater,
									int mode, 
									int columns) {
		// The columns argument only reaches the adapter; the columns field is written by
		// setColumns alone.
		adapter = new ImageGridAdapter(app, inflater, columns);
		this.mode = mode;
	}
	
	public ImageGridAdapter getAdapter() {
		return adapter;
	}
	
	public int getSelectedCount() {
		// The selected count is the adapter's own size(), not getCount(), which getItemCount below
		// reports.
		return adapter != null ? adapter.size() : 0;
	}
	
	public int getMode() {
		return mode;
	}
	
	public int getItemCount() {
		return adapter != null ? adapter.getCount() : 0;
	}
	
	/**
	 * Copies the adapter's items in index order into a new list, so changing the result leaves the
	 * adapter untouched.
	 */
	public ArrayList getSelectedItems() {
		ArrayList res = new ArrayList();
		if (adapter != null) {
			for (int i=0; i < adapter.size(); i++) {
				res.add(adapter.getItemAt(i));
			}
		}
		return res;
	}
	
	/**
	 * Makes bqSet match the adapter exactly, using toggle both ways. Example: adapter {A, B} and
	 * selection {B, C} gives A added, then C removed, so the selection ends as {A, B}.
	 */
	public void syncSelection(SelectionManager bqSet) {
		if (adapter == null)
			return;
		
		//在adapter中, 但未被选中
		for (int i=0; i < adapter.size(); ++i) {
			if (!bqSet.isItemSelected(adapter.getItemAt(i))) {
				bqSet.toggle(adapter.getItemAt(i));
			}
		}
		
		//已选中, 但不在adapter中
		ArrayList<Path2> selectedSet = bqSet.getSelected(false);
		for (Path2 itemPath : selectedSet) {
			if (adapter.containsItem(itemPath)) {
				continue;
			}
			bqSet.toggle(itemPath);
		}
	}
	
	public void setGridView(GridView gv) {
		this.gridView = gv;
	}
	
	public GridView getGridView() {
		return gridView;
	}
	
	public void setColumns(int columns) {
		this.columns = columns;
	}
	
	public int getColumns() {
		return columns;
	}
	
	/**
	 * Clearing the static field makes getInstance return null until create is called again.
	 */
	public void clear() {
		adapter = null;
		gridView = null;
		sInstance = null;
	}

}
