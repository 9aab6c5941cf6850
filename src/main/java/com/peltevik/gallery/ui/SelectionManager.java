/*
 * Keeps the selected paths in insertion order and drives selection mode: selecting an item enters
 * it, and with autoLeave on, emptying the selection leaves it. all() lists the candidates from the
 * source, sub-set paths for an album set and item paths otherwise, and selectAll and reloadData
 * both use it. Each change reaches the listener through notifyState with the constants below,
 * SELECT_ALL_MODE standing for a change of count. The listener and source may be null; without a
 * listener nothing is reported, and without a source there is nothing to select all of.
 */
package com.peltevik.gallery.ui;

import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.AppBridge;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The items picked in selection mode, from one source set (its sub-sets when it is an album set,
 * else its items). The listener hears the mode (2 entered, 1 left), each change and the count (3).
 */
public class SelectionManager {
    public static final int LEAVE_SELECTION_MODE = 1;
    public static final int ENTER_SELECTION_MODE = 2;
    public static final int SELECT_ALL_MODE = 3;

    private final boolean isAlbumSet;
    private final LinkedHashSet<Path2> selected = new LinkedHashSet<Path2>();
    private SelectionListener listener;
    private MediaSet source;
    private boolean inSelectionMode;
    /**
     * On by default, so an empty selection ends selection mode unless a page turns this off.
     */
    private boolean autoLeave = true;

    public SelectionManager(AppBridge bridge, boolean isAlbumSet) {
        this.isAlbumSet = isAlbumSet;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setSourceMediaSet(MediaSet set) {
        source = set;
    }

    public void setAutoLeaveSelectionMode(boolean enable) {
        autoLeave = enable;
    }

    public boolean inSelectionMode() {
        return inSelectionMode;
    }

    public void enterSelectionMode() {
        if (!inSelectionMode) {
            inSelectionMode = true;
            notifyState(ENTER_SELECTION_MODE);
        }
    }

    public void leaveSelectionMode() {
        if (inSelectionMode) {
            inSelectionMode = false;
            selected.clear();
            notifyState(LEAVE_SELECTION_MODE);
        }
    }

    public boolean isItemSelected(Path2 path) {
        return selected.contains(path);
    }

    public void toggle(Path2 path) {
        // remove returns true only when the path was there, so one lookup both tests and
        // deselects; nowSelected is true when the path was absent.
        boolean nowSelected = !selected.remove(path);
        if (nowSelected) {
            selected.add(path);
            // Entering the mode happens before onSelectionChange, and state 2 is sent only the
            // first time.
            enterSelectionMode();
        }
        if (listener != null) {
            listener.onSelectionChange(path, nowSelected);
        }
        // Dropping the last item with autoLeave sends state 1; otherwise state 3 follows, so the
        // first toggle sends 2 and then 3.
        if (selected.isEmpty() && autoLeave) {
            leaveSelectionMode();
        } else {
            notifyState(SELECT_ALL_MODE);
        }
    }

    /** Selects every sub-set (album set) or item of the source. */
    public void selectAll() {
        enterSelectionMode();
        // The set ignores duplicates, so selecting all again does not grow the count.
        for (Path2 path : all()) {
            selected.add(path);
        }
        notifyState(SELECT_ALL_MODE);
    }

    public void deselectAll() {
        // With autoLeave on but not in selection mode, leaveSelectionMode does nothing and no
        // state is sent.
        selected.clear();
        if (autoLeave) {
            leaveSelectionMode();
        } else {
            notifyState(SELECT_ALL_MODE);
        }
    }

    /** After the source changed: drops the selected paths that it no longer holds. */
    public void reloadData() {
        // retainAll returns true only when something was dropped, so state 3 is sent only then;
        // with no source every path is dropped, and the mode is kept even when the set empties.
        if (selected.retainAll(all())) {
            notifyState(SELECT_ALL_MODE);
        }
    }

    public int getSelectedCount() {
        return selected.size();
    }

    /** The selected paths; with expandSet, a selected set stands for its items. */
    public ArrayList<Path2> getSelected(boolean expandSet) {
        ArrayList<Path2> result = new ArrayList<Path2>();
        for (Path2 path : selected) {
            MediaObject object = path.getObject();
            // Only an album-set manager expands a set, e.g. a selected album of 5 items adds 5
            // item paths in its place.
            if (expandSet && isAlbumSet && object instanceof MediaSet) {
                MediaSet set = (MediaSet) object;
                for (Object item : set.getItemsFlat(0, set.getTotalCount())) {
                    result.add(((MediaObject) item).getPath());
                }
            } else {
                result.add(path);
            }
        }
        return result;
    }

    private ArrayList<Path2> all() {
        ArrayList<Path2> paths = new ArrayList<Path2>();
        // With no source there are no candidates, so selectAll selects nothing and reloadData
        // drops everything.
        if (source == null) {
            return paths;
        }
        if (isAlbumSet) {
            for (int i = 0; i < source.getSubMediaSetCount(); i++) {
                paths.add(source.getSubMediaSet(i).getPath());
            }
        } else {
            for (Object item : source.getMediaItems(0, source.getMediaItemCount())) {
                paths.add(((MediaObject) item).getPath());
            }
        }
        return paths;
    }

    private void notifyState(int state) {
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }
}
