/*
 * Handles progress messages on the thread that created it; msg.obj holds the Integer percentage
 * that UpdateService.onProgress puts there.
 */
package com.peltevik.report;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
	final UpdateService service;

	UpdateHandler(UpdateService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		int size = ((Integer) msg.obj).intValue();
		
	}
}
