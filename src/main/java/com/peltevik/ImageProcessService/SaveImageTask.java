/*
 * Encodes a cached image at quality 95, drops it from the cache, writes it to the requested path
 * and posts a NotifySavedTask carrying the outcome.
 */
package com.peltevik.ImageProcessService;

import android.util.Log;

import com.travel.filter.QImage;

import java.io.File;
import java.io.FileOutputStream;

	class SaveImageTask implements Runnable{
		final ImageProcessService service;
		int result;
		int id;
		int width;
		int height;
		String path;
		QImage image;
		
		public SaveImageTask(ImageProcessService service, int id, 
				QImage image,String path) {
			this.service = service;
			result = 0;
			this.id = id;
			this.image = image;
			this.path = path;
		}
		
		@Override
		public void run() {
			byte[] data = image.CompressJPEG(95);	
			// The image is removed and disposed before writing, so a failed write cannot be
			// retried from the cache.
			service.cache.remove(new Integer(id));
			image.Dispose();
			// write to a temporary file first, then move it over the target
			String tempPath = path+".tmp";
			FileOutputStream out = null;
			try {
				out = new FileOutputStream(tempPath);
				out.write(data);
				out.close();
				(new File(tempPath)).renameTo(new File(path));
			} catch (Exception e) {
				Log.e("ImageProcessService", "Failed to write image", e);
				// result is 0 on success and -1 when opening or writing the file throws.
				result = -1;
			} finally {
				try {
					out.close();
				} catch (Exception e) {
				}
			}	
			service.mHandler.post(new NotifySavedTask(this));
		}
	}
