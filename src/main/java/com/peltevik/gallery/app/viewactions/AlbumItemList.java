package com.peltevik.gallery.app.viewactions;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.ui.SelectionManager;
import com.peltevik.gallery.util.Job;
import com.peltevik.gallery.util.JobResult;

import java.util.ArrayList;

/**
 * The items of an album page's set, read in the background while the page is shown, each drawn as
 * its thumbnail, dimmed while it is ticked.
 */
class AlbumItemList extends BaseAdapter {
    private final AppBridge bridge;
    private final MediaSet set;
    private final SelectionManager selection;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ArrayList items = new ArrayList();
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
        new Thread(() -> {
            ArrayList loaded;
            synchronized (set) {
                set.refreshData();
                loaded = set.getItemsFlat(0, set.getTotalCount());
            }
            mainHandler.post(() -> {
                if (active) {
                    items = loaded;
                    notifyDataSetChanged();
                }
            });
        }, "AlbumItemList").start();
    }

    void pause() {
        active = false;
    }

    int size() {
        return items.size();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MediaItem getItem(int position) {
        return (MediaItem) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(bridge.activity);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setMinimumHeight(parent.getWidth() / 4);
        Job job = getItem(position).getThumbnailJob(2);
        view.setImageBitmap(job == null ? null : (Bitmap) job.run(new JobResult()));
        // a ticked item shows dimmed
        view.setAlpha(selection.isItemSelected(getItem(position).getPath()) ? 0.4f : 1f);
        return view;
    }
}
