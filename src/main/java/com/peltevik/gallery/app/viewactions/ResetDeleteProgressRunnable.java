package com.peltevik.gallery.app.viewactions;

class ResetDeleteProgressRunnable implements Runnable {

	final MovieMenuClickListener owner;

	ResetDeleteProgressRunnable(MovieMenuClickListener menuListener) {
		owner = menuListener;
	}

	@Override
	public void run() {
		// Unlike PhotoDeleteRunnable, currentItem is not checked here, so it must be non-null when
		// this runs.
		owner.owner.deleteQueue.clear();
		owner.owner.deleteQueue.add(owner.owner.currentItem.getPath());
		owner.owner.progressBar
				.showProgress(2131690369, null, null);
	}
}
