package com.peltevik.report;

import java.util.TimerTask;

/**
 * Timer job that only sets the service's progressPending flag, which lets the next progress
 * message through.
 */
class ProgressTimerTask extends TimerTask {
	final UpdateService service;

	ProgressTimerTask(UpdateService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.progressPending = true;
	}

}
