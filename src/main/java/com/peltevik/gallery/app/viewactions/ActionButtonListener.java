/*
 * Handles clicks on the filter page's action bar views, keyed by view id; the three ids are the
 * ones AlbumSetFilterPage.showActionBar wires to this listener: selectAllView, the top button and
 * actionButton. One id removes the selected folders from FilterFolderDb and schedules a refresh.
 * One clears the selection or leaves the page, and one toggles between selecting all sub sets and
 * none. The branches read and write the page's package-private fields directly, and they can only
 * fire once showActionBar has registered this listener and assigned those views.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;
import android.widget.Button;

import com.peltevik.gallery.scan.BucketCache;
import com.peltevik.gallery.scan.FilterFolderDb;

class ActionButtonListener implements View.OnClickListener {

    final AlbumSetFilterPage page;

    ActionButtonListener(AlbumSetFilterPage page) {
        this.page = page;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // selectAllView's id: the folder removal runs right here on the UI thread, followed by
            // the same cache reset, data version zeroing and content notification that
            // ApplySelectionTask performs after adding folders.
            case 2131689813:
                FilterFolderDb tmpRelationDb1 = new FilterFolderDb(
                        page.pageContext.getAndroidContext());
                tmpRelationDb1.removeFolders(page.selection.getSelected(false));

                BucketCache.getInstance(
                        page.pageContext.getAndroidContext())
                        .resetRefreshTime();
                page.mediaSet.setDataVersion(0L);
                page.mediaSet.notifyContentChanged();

                page.selection.setSourceMediaSet(page.mediaSet);
                // The selection is still intact at this point; RefreshAfterClearRunnable clears it
                // 50 ms later and recomputes the counts.
                page.mHandler.postDelayed(new RefreshAfterClearRunnable(this), 50L);
                break;
            // The top button: with a selection it empties it and resets the bar by hand; with
            // nothing selected it acts as back and leaves the page.
            case 2131689871:
                int selectCount = page.selection.getSelectedCount();
                if (selectCount > 0) {
                    page.selection.deselectAll();
                    // The same text refreshCountAndButtons picks whenever not every sub set is
                    // selected.
                    page.actionButton.setText(2131494237);

                    if ((page.countText != null)) {
                        page.selectAllView.setEnabled(false);
                        if (page.mediaSet.getSubMediaSetCount() > 0)
                            page.actionButton.setEnabled(true);
                        else
                            page.actionButton.setEnabled(false);
                        // The count is written as a literal 0 rather than read back, because
                        // deselectAll has just run.
                        String str = page.pageContext.getResources()
                                .getString(2131494418)
                                + "0"
                                + page.pageContext.getResources()
                                .getString(2131494419);
                        page.countText.setText(str);

                        page.slotView.invalidate();
                    }
                } else {
                    page.onBackPressed();
                }
                break;
            // Toggle example: with 4 sub sets, 4 selected deselects all, while 0 to 3 selected
            // selects all; a set with no sub sets ignores the click.
            case 2131689873:
                int selectedCount = page.selection.getSelectedCount();
                int totalCount = page.mediaSet.getSubMediaSetCount();
                if (totalCount > 0)
                {
                    if (selectedCount >= totalCount) {
                        page.selection.deselectAll();
                        ((Button) v).setText(2131494237);
                    } else {
                        page.selection.selectAll();
                        ((Button) v).setText(2131494238);
                    }

                    if ((page.countText != null)) {
                        // Re-read after the toggle so the count text shows the new selection.
                        selectedCount = page.selection.getSelectedCount();
                        if (selectedCount > 0)
                            page.selectAllView.setEnabled(true);
                        else
                            page.selectAllView.setEnabled(false);
                        if (page.mediaSet.getSubMediaSetCount() > 0)
                            page.actionButton.setEnabled(true);
                        else
                            page.actionButton.setEnabled(false);
                        String str = (page.pageContext.getResources()
                                .getString(2131494418))
                                + selectedCount
                                + (page.pageContext.getResources()
                                .getString(2131494419));

                        page.countText.setText(str);

                        page.slotView.invalidate();
                    }

                }
                break;
            default:
                break;
        }
    }

}
