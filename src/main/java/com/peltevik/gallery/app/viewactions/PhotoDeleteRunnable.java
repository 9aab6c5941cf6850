/*
 * Starts deletion of the controller's current item. It makes the item's path the only entry in
 * deleteQueue, picks a message string by media type, and shows progress with a shared
 * DeleteProgressTask.
 */
package com.peltevik.gallery.app.viewactions;

class PhotoDeleteRunnable implements Runnable {

	final MovieMenuClickListener owner;

	PhotoDeleteRunnable(MovieMenuClickListener menuListener) {
		owner = menuListener;
	}

	@Override
	public void run() {
	    if(owner.owner.currentItem == null 
                || owner.owner.currentItem.getPath() == null) {
            return;
        }
		owner.owner.deleteQueue.clear();
		owner.owner.deleteQueue.add(owner.owner.currentItem.getPath());
		String s = owner.owner.pageContext.getResources().getString(
				2131493759);
		if (owner.owner.currentItem.getMediaType() == 4)
			s = owner.owner.pageContext.getResources()
					.getString(
							2131493761);
		// The listener is created once and then reused by later deletes on the same controller.
		if (owner.owner.deleteListener == null)
			owner.owner.deleteListener = new DeleteProgressTask(
					this, owner.owner.pageContext,
					"Gallery Delete Progress Listener");
		owner.owner.progressBar.showProgress(
				2131690363,
				s, owner.owner.deleteListener);
	}

}
