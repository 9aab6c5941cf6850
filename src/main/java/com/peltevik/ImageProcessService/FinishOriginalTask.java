/*
 * Completion step for ProcessOriginalTask, posted to the service handler: it deletes the finished
 * item's row, and once the renderer queue is empty it either rescans for new work or stops the
 * service.
 */
package com.peltevik.ImageProcessService;

import com.peltevik.common.DebugLog;

	class FinishOriginalTask implements Runnable {
		final ProcessOriginalTask processTask;
		
		FinishOriginalTask(ProcessOriginalTask task) {
			processTask = task;
		}
		
		@Override
		public void run() {
			processTask.service.getContentResolver().delete(
        			processTask.item.uri,null,null);
			
	        if(processTask.service.renderer.isQueueEmpty()) {
				if (processTask.service.needsRescan) {
					processTask.service.processAll();
				}
				else {
					DebugLog.logDebug(processTask.service, "stopSelf");
					processTask.service.stopSelf();
				}
			}
		}
	}
