/*
 * Reports a load to the registered callback through onProgress with the task's id and result; a
 * RemoteException from the remote side is only printed.
 */
package com.peltevik.ImageProcessService;

import android.os.RemoteException;

	class NotifyLoadedTask implements Runnable {
		final LoadImageTask loadTask;
		
		NotifyLoadedTask(LoadImageTask task) {
			loadTask = task;
		}
		
		@Override
		public void run(){
			if(loadTask.service.callback != null) {
				try {
					loadTask.service.callback
						.onProgress(loadTask.id, loadTask.result);					
				} catch (RemoteException e ) {
					e.printStackTrace();
				}		
			}
		}		
	}
