/*
 * Binder-side entry points: each request either updates the service's single callback slot or
 * queues a task on the service's renderer, returning false only when the cached image or the
 * filter data is unusable.
 */
package com.peltevik.ImageProcessService;

import com.peltevik.common.DebugLog;
import com.travel.filter.BaseFilterDes;
import com.travel.filter.QImage;

class ImageProcessBinder extends ImageProcessStub {
	
	final ImageProcessService service;
	
	ImageProcessBinder(ImageProcessService service) {
		this.service = service;
	}
	
	@Override
	public void registerCallback(IImageProcessCallback callback) {
		// Only one callback is kept; a second registration replaces the first.
		service.callback = callback;
		DebugLog.logDebug(service,"registerCallback");
	}

	@Override
	public void unregisterCallback(IImageProcessCallback callback) {
		// Clears the slot whatever callback is passed in.
		service.callback = null;
		DebugLog.logDebug(service,"unregisterCallback");
	}
	
	@Override
	public boolean addImagePath(String path) {
		service.renderer.queueEvent(new LoadImageTask(service,path));		
		return true;
	}

	@Override
	public boolean setFilterParameter(int id, byte[] data) {
		QImage image = (QImage) service.cache.get(id);
		BaseFilterDes[] filters = ImageQueryUtil.parseFilters(data);
		// Filters are parsed before this check, so a blob whose count is 0 yields an empty array
		// and is rejected here just like a missing image.
		if (image == null || filters == null || filters.length == 0) {
			return false;
		}
		service.renderer.queueEvent(new ApplyFilterTask(service,id,image,filters));	
		return true;
	}

	@Override
	public boolean setImageUri(int id, String uri) {
		QImage image = (QImage)service.cache.get(id);
		if (image == null) {
			return false;
		}
		service.renderer.queueEvent(new SaveImageTask(service,id,image,uri));
		return true;
	}

	@Override
	public void setProcessing(boolean set) {
		service.setProcessing(set);
	}
}
