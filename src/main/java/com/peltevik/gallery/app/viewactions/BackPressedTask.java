/*
 * Calls onBackPressed on the listener's owning controller whenever a handler runs this task.
 */
package com.peltevik.gallery.app.viewactions;

class BackPressedTask implements Runnable {

	final MovieMenuClickListener owner;

	BackPressedTask(final MovieMenuClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.owner.onBackPressed();
	}
}
