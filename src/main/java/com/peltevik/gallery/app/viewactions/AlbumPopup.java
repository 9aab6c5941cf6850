/*
 * A drop-down sorts the folders of one media set by time or by name, and stores the choice in the
 * "other_sort_type" preference, where 1 means time and any other value means name. AlbumSetPage
 * builds it once, calls setSelectedPath to record the set's path and mark the current choice, and
 * then calls show. A click writes and saves the preference, asks a ScanAlbumSet to re-sort and
 * report the change, and then has the page dismiss the popup. AlbumSetPage.onCreate reads the same
 * preference, so the order survives a restart.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltevik.common.PreferenceCache;
import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.scan.ScanAlbumSet;

/**
 * The folder page's title menu: sorts the folders of the selected path by time or by name, and
 * keeps the choice in the "other_sort_type" setting (1 time, 0 name).
 */
class AlbumPopup implements View.OnClickListener {
    final AlbumSetPage page;
    final PopupWindow window;
    /**
     * onClick resolves this path through the data manager, so setSelectedPath must run before a
     * sort button is clicked.
     */
    private Path2 selectedPath;

    AlbumPopup(AlbumSetPage page) {
        this.page = page;
        View content = View.inflate(page.pageContext.activity, R.layout.album_popup, null);
        content.findViewById(R.id.sort_by_time).setOnClickListener(this);
        content.findViewById(R.id.sort_by_name).setOnClickListener(this);
        // The width is 480 pixels, and -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height
        // follows the two buttons.
        window = new PopupWindow(content, 480, -2);
    }

    void setSelectedPath(Path2 path) {
        selectedPath = path;
        // If nothing is stored, the default of 1 marks time; a stored 0, or any value other than
        // 1, marks name.
        int sort = PreferenceCache.getInstance().getInt("other_sort_type", 1);
        window.getContentView().findViewById(R.id.sort_by_time).setSelected(sort == 1);
        window.getContentView().findViewById(R.id.sort_by_name).setSelected(sort != 1);
    }

    boolean isVisible() {
        return window.isShowing();
    }

    void show() {
        window.showAsDropDown(page.pageContext.findViewById(2131689808));
    }

    void dismiss() {
        window.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Any view other than the time button maps to 0, so the name button stores 0.
        int sort = view.getId() == R.id.sort_by_time ? 1 : 0;
        PreferenceCache.getInstance().putInt("other_sort_type", sort);
        PreferenceCache.getInstance().save();
        MediaSet set = page.pageContext.getDataManager().getMediaSet(selectedPath);
        // Only a ScanAlbumSet is re-sorted; for any other set the preference is still saved, but
        // the grid keeps its order.
        if (set instanceof ScanAlbumSet) {
            ((ScanAlbumSet) set).onSortRequested(sort);
            set.notifyContentChanged();
        }
        page.dismissAlbumPopup();
    }
}
