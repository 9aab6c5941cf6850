/*
 * Reports a save to the registered callback through onStatus, passing the task's id, result, size
 * fields and target path; nothing is sent when no callback is registered.
 */
package com.peltevik.ImageProcessService;

import android.os.RemoteException;

	class NotifySavedTask implements Runnable {
		final SaveImageTask saveTask;
		
		NotifySavedTask(SaveImageTask task) {
			saveTask = task;
		}
		
		@Override
		public void run() {
			if(saveTask.service.callback != null) {
				try {
					saveTask.service.callback.
						onStatus(saveTask.id, saveTask.result, 
							saveTask.width, saveTask.height, saveTask.path);
				} catch (RemoteException e ) {
					e.printStackTrace();
				}		
			}
		}		
	}
