/*
 * Shows the owner's controller when a handler runs this task, without checking whether it is
 * already shown.
 */
package com.peltevik.gallery.app.viewactions;

class ShowControllerTask implements Runnable {

	final MovieViewBase owner;

	ShowControllerTask(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.controller.show();
	}
}
