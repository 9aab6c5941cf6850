/*
 * Reads a JPEG file, decodes it, stores the image in the service cache under a new id, then posts
 * a NotifyLoadedTask.
 */
package com.peltevik.ImageProcessService;

import com.peltevik.common.DebugLog;
import com.travel.filter.QImage;

	class LoadImageTask implements Runnable {
		final ImageProcessService service;
		String path;
		int result;
		int id;
		
		public LoadImageTask(ImageProcessService service, String imagePath) {
			this.service = service;
			this.path = imagePath;
		}
		
		@Override
		public void run() {
			byte[] data = service.readFileBytes(path);
			if(data != null) {
				long startTime = System.currentTimeMillis();
				QImage image = QImage.DecompressJPEG(data, data.length);
				if (image != null) {
					// Pre-increment gives each decoded image the next id; if reading or decoding
					// fails, id stays 0 and the notification is still posted with it.
					id = ++service.mId;
					service.cache.put(id, image);
				}
			}
			else {
				DebugLog.logInfo(service, "open file error:"+path);
			}
			service.mHandler.post(new NotifyLoadedTask(this));
		}		
	}
