package com.peltevik.gallery.app.viewactions;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevik.gallery.album.ClusterItem;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.ui.SelectionManager;
import com.peltevik.gallery.util.Job;
import com.peltevik.gallery.util.JobResult;

import java.util.ArrayList;

/**
 * The items of an album page's set, read in the background while the page is shown, each drawn as
 * its thumbnail, dimmed while it is ticked. A set grouped by day (the timeline) gives a title row
 * before each day: it takes a row of the grid of its own.
 */
class AlbumItemList extends BaseAdapter {
    private final AppBridge bridge;
    private final MediaSet set;
    private final SelectionManager selection;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayList loaded = new ArrayList();
    /** The grid's cells: items, title rows and the empty cells that end a row. */
    private ArrayList cells = new ArrayList();
    private int columns = 4;
    private volatile boolean active;

    AlbumItemList(AppBridge bridge, MediaSet set, SelectionManager selection) {
        this.bridge = bridge;
        this.set = set;
        this.selection = selection;
    }

    void resume() {
        active = true;
        if (set == null) {
            return;
        }
        new Thread(new LoadRunnable(), "AlbumItemList").start();
    }

    void pause() {
        active = false;
    }

    void setColumns(int columns) {
        this.columns = columns;
        show(loaded);
    }

    private void show(ArrayList items) {
        loaded = items;
        cells = new ArrayList();
        for (Object item : items) {
            if (isTitle(item)) {
                endRow();
                cells.add(item);
                endRow();
            } else {
                cells.add(item);
            }
        }
        notifyDataSetChanged();
    }

    private void endRow() {
        while (cells.size() % columns != 0) {
            cells.add(null);
        }
    }

    private static boolean isTitle(Object item) {
        return item instanceof ClusterItem && ((ClusterItem) item).showTitle;
    }

    /** The photos and videos, title rows left out. */
    int size() {
        int size = 0;
        for (Object item : loaded) {
            size += isTitle(item) ? 0 : 1;
        }
        return size;
    }

    @Override
    public int getCount() {
        return cells.size();
    }

    @Override
    public MediaItem getItem(int position) {
        return (MediaItem) cells.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position) != null && !isTitle(getItem(position));
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isEnabled(position) ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MediaItem item = getItem(position);
        // the grid puts a row under the row's last cell: each cell of a row is as tall as the row,
        // a photo's in a row of photos, the title's in a title row
        MediaItem first = getItem(position - position % columns);
        boolean titleRow = isTitle(first);
        AbsListView.LayoutParams size = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                titleRow ? AbsListView.LayoutParams.WRAP_CONTENT : parent.getWidth() / columns);
        if (!isEnabled(position)) {
            TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(bridge.activity);
            title.setLayoutParams(size);
            // a title row's empty cells hold its title unseen, so that they measure as it does
            title.setText(titleRow ? first.getName() : "");
            title.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
            return title;
        }
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(bridge.activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(size);
        Job job = item.getThumbnailJob(2);
        view.setImageBitmap(job == null ? null : (Bitmap) job.run(new JobResult()));
        // a ticked item shows dimmed
        view.setAlpha(selection.isItemSelected(item.getPath()) ? 0.4f : 1f);
        return view;
    }

    /** Reads the set with its title rows, off the main thread. */
    private class LoadRunnable implements Runnable {
        @Override
        public void run() {
            ArrayList items;
            synchronized (set) {
                set.refreshData();
                items = set.getItems(0, set.getTotalCount() + set.getChildCount());
            }
            mainHandler.post(new ShowRunnable(items));
        }
    }

    private class ShowRunnable implements Runnable {
        private final ArrayList items;

        ShowRunnable(ArrayList items) {
            this.items = items;
        }

        @Override
        public void run() {
            if (active) {
                show(items);
            }
        }
    }
}
