/*
 * Adds the selected folders of the page reached through confirm.host.host to FilterFolderDb on a
 * background thread. The database write, cache reset and content notification all happen in
 * doInBackground. Back on the UI thread, onPostExecute shows a toast with the selected count and
 * schedules RefreshViewRunnable.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.AsyncTask;
import android.widget.Toast;

import com.peltevik.gallery.scan.BucketCache;
import com.peltevik.gallery.scan.FilterFolderDb;

class ApplySelectionTask extends AsyncTask<Void, Void, Void> {
    final ConfirmClickListener confirm;

    ApplySelectionTask(ConfirmClickListener confirm) {
        this.confirm = confirm;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void[] paramArrayOfVoid) {
        // The selection is read from the worker thread; it is cleared only later, 300 ms after
        // onPostExecute.
        FilterFolderDb tmpRelationDb1 = new FilterFolderDb(
                this.confirm.host.host.pageContext.getAndroidContext());
        tmpRelationDb1.addFolders(this.confirm.host.host.selection
                .getSelected(false));

        BucketCache.getInstance(
                this.confirm.host.host.pageContext.getAndroidContext())
                .resetRefreshTime();
        // Zeroing the data version and then notifying marks the set as changed after the folder
        // write.
        this.confirm.host.host.mediaSet.setDataVersion(0L);
        this.confirm.host.host.mediaSet.notifyContentChanged();
        return null;

    }

    @Override
    protected void onPostExecute(Void paramVoid) {
        showTaskResult(paramVoid);
    }

    protected void showTaskResult(Void paramVoid) {
        // The toast below is shown now, so it reads the selection count before RefreshViewRunnable
        // clears it 300 ms later.
        this.confirm.host.host.mHandler.postDelayed(
                new RefreshViewRunnable(this), 300L);
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(
                this.confirm.host.host.pageContext.getAndroidContext(),
                this.confirm.host.host.pageContext.getResources()
                        .getString(2131493910)
                        + this.confirm.host.host.selection.getSelectedCount()
                        + this.confirm.host.host.pageContext
                        .getResources().getString(
                                2131493911), 0).show();
    }
}
