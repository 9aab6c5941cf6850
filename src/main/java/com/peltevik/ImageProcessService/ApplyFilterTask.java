/*
 * Applies a parsed filter chain to a cached image through the service, then posts a
 * NotifyFilteredTask to the service handler so the callback receives this task's id and result.
 */
package com.peltevik.ImageProcessService;

import com.travel.filter.BaseFilterDes;
import com.travel.filter.QImage;

	class ApplyFilterTask implements Runnable{
		final ImageProcessService service;
		int result;
		int id;
		BaseFilterDes[] filters;
		QImage image;
		
		public ApplyFilterTask(ImageProcessService service,int id, 
				QImage image, BaseFilterDes[] filters) {
			this.service = service;
			result = 0;
			this.id = id;
			this.image = image;
			this.filters = filters;
		}
		
		@Override
		public void run() {		
			service.applyFilters(image, filters);
			service.mHandler.post(new NotifyFilteredTask(this));
		}
	}
