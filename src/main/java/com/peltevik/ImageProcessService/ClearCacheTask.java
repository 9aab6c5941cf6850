/*
 * Runnable that empties the service's frame collection when it runs, holding no state besides the
 * service.
 */
package com.peltevik.ImageProcessService;

	class ClearCacheTask implements Runnable {
		final ImageProcessService service;
		
		ClearCacheTask(ImageProcessService service) {
			this.service = service;
		}
		
		@Override
		public void run() {
			service.frame.clear();
		}
	}
