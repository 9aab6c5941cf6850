/*
 * On completion of the delete that DeleteRunnable starts, it tells the page the deletion finished,
 * marks the media set changed and posts a selection refresh.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.ui.ProgressListener;

class DeleteProgressListener extends ProgressListener
{
	final DeleteRunnable parent;

	DeleteProgressListener(DeleteRunnable parent, AppBridge bridge, String process)
	{
		super(bridge, process);
		this.parent = parent;
	}
	
	@Override
	public void onProgressComplete(int progress)
	{
		super.onProgressComplete(progress);
		parent.parent.host.onDeleteFinish();
		parent.parent.host.mediaSet.notifyContentChanged();
		parent.parent.host.mHandler.post(new SelectionRefreshRunnable(this));
	}
}
