/*
 * Reacts to any change under the provider's content URI by flagging a rescan. It runs processAll
 * at once only if the renderer has no queued tasks; otherwise needsRescan stays true.
 */
package com.peltevik.ImageProcessService;

import android.database.ContentObserver;
import android.os.Handler;

class ProcessingObserver extends ContentObserver {
	final ImageProcessService service;
    ProcessingObserver(ImageProcessService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        service.needsRescan = true;
        if (service.needsRescan && service.renderer.isQueueEmpty()) {
            service.processAll();
        }
    }
}
