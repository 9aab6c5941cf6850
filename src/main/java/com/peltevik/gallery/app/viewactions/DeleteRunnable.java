/*
 * Starts deleting the current selection: it signals the start, builds a message pluralised by the
 * selected count and passes it with a progress listener to the page's menu executor.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.res.Resources;

class DeleteRunnable implements Runnable
{

	final ActionClickListener parent;

	DeleteRunnable(ActionClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		parent.host.onDeleteStart();
		Resources resource = parent.host.pageContext.getResources();
		String message = resource.getQuantityString(2131558402,
				parent.host.selection.getSelectedCount());
		// The listener is created once and then reused for later deletions.
		if (parent.host.mDeleteProgressListener == null)
		{
			parent.host.mDeleteProgressListener = new DeleteProgressListener(this, parent.host.pageContext,
					"Gallery Delete Progress Listener");
		}
		parent.host.mMenuExecutor.onMenuClicked(2131690363, message,
				parent.host.mDeleteProgressListener);
	}
}
