/*
 * Processes one stored request: reads the original file, decodes it, applies the item's filters,
 * re-encodes at quality 95, saves the bytes to the source uri, then posts FinishOriginalTask.
 * waitForProcessing is called between stages. pendingFlag is raised at the start, lowered when
 * there is nothing to save, and otherwise takes saveImage's result.
 */
package com.peltevik.ImageProcessService;

import android.net.Uri;

import com.peltevik.camera.tool.CrashLogConfig;
import com.peltevik.common.DebugLog;
import com.peltevik.gallery.app.viewactions.GalleryAppImpl;
import com.travel.filter.QImage;

import java.io.File;

class ProcessOriginalTask implements Runnable {
	final ImageProcessService service;
	final ProcessItem item;
	
	ProcessOriginalTask(ImageProcessService service, ProcessItem item) {
		this.service = service;
		this.item = item;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		service.pendingFlag = true;
			
		service.waitForProcessing();
		int[] dim = new int[] {0,0};
		Uri uri = Uri.parse(item.sourceUri);
		byte[] jpegData = service.readFileBytes(item.originalPath);
		if (jpegData == null) {
			DebugLog.logInfo(service, "open file error:"+item.originalPath);	
		}
		service.waitForProcessing();	
		if (jpegData != null && item.filters != null 
				&& item.filters.length > 0) {	
			long timeStart = System.currentTimeMillis();
			QImage image = QImage.DecompressJPEG(jpegData, jpegData.length);
			DebugLog.logInfo("ImageProcess", "Jpeg Decode Time - "+
					(System.currentTimeMillis()-timeStart));
			if (image != null) {
				service.waitForProcessing();
				service.applyFilters(image, item.filters);	
				service.waitForProcessing();
				jpegData = image.CompressJPEG(95);
				service.waitForProcessing();
				// Disposed after encoding, since the pixels are no longer needed.
				image.Dispose();					
			} else {
				DebugLog.logInfo(service, "decode file error:"+item.originalPath);
				jpegData = null;
				service.pendingFlag = false;
			}
		}
		else {
			// Without filters the original bytes stay in jpegData, so the block below still saves
			// them unchanged.
			service.pendingFlag = false;
		}
		if(jpegData != null) {
			service.pendingFlag = service.saveImage(jpegData, uri, dim[0], dim[1]);
			GalleryAppImpl app = (GalleryAppImpl)service.getApplication();
			if (app != null) {
				// drop the cached thumbnails of the rewritten image
				String hash = CrashLogConfig.getCacheKey(app.getDataManager(), uri);
				if (hash != null) {
					app.getImageCacheService().clearImageData(hash, 1);
					app.getImageCacheService().clearImageData(hash, 2);
				}			
			}
		}
		
		// Only a source ending in .tmp is removed, after the save, so other originals stay on
		// disk.
		if ( item.originalPath.endsWith(".tmp")) {
			(new File(item.originalPath)).delete();
		}
		DebugLog.logDebug(service, "processOriginal Jpeg:"+item.sourceUri);
		DebugLog.logDebug(service, "processOriginal Jpeg time:"+(System.currentTimeMillis() - start));
		// Posted even when reading or decoding failed, so the row is still removed.
		service.mHandler.post(new FinishOriginalTask(this));
	}
}
