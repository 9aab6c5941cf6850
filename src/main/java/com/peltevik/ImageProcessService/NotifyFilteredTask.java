/*
 * Runs on the service handler and reports a finished filter pass to the registered callback
 * through onDone; with no callback the result is dropped.
 */
package com.peltevik.ImageProcessService;

import android.os.RemoteException;

	class NotifyFilteredTask implements Runnable {
		final ApplyFilterTask filterTask;
		
		NotifyFilteredTask(ApplyFilterTask task) {
			filterTask = task;
		}
		
		@Override
		public void run(){
			if(filterTask.service.callback != null) {
				try {
					filterTask.service.callback
						.onDone(filterTask.id, filterTask.result);					
				} catch (RemoteException e ) {
					e.printStackTrace();
				}		
			}
		}
	}
