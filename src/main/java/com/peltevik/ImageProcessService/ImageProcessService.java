/*
 * Bound service that runs image work on a FilterRenderer thread. onCreate prepares the filter
 * tools, queues one ProcessOriginalTask per item from ImageQueryUtil.queryImages, then registers
 * ProcessingObserver so later provider changes start another pass. Clients set the volatile
 * processing flag through the binder. onDestroy queues a ClearCacheTask before release, so that
 * task runs before EGL is torn down.
 */
package com.peltevik.ImageProcessService;

import android.app.Service;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import com.peltevik.camera.CameraStorage;
import com.peltevik.camera.crypto.StreamUtils;
import com.peltevik.camera.tool.SystemHelper;
import com.peltevik.common.DebugLog;
import com.travel.filter.BaseFilter;
import com.travel.filter.BaseFilterDes;
import com.travel.filter.FilterManager;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class ImageProcessService extends Service {
    IImageProcessCallback callback;
    boolean pendingFlag;
    FilterRenderer renderer = null;
    Frame frame = null;
    boolean needsRescan = false;
    int mId = 0;
    /**
     * Written from binder calls and read by waitForProcessing on another thread, hence volatile.
     */
    volatile boolean processing = false;
    ConcurrentHashMap cache = new ConcurrentHashMap();

    /**
     * Created while the service is constructed on the main thread, so observer callbacks arrive
     * there.
     */
    Handler mHandler = new Handler();

    ContentObserver observer = new ProcessingObserver(this, mHandler);

    @Override
    public IBinder onBind(Intent intent) {
    	DebugLog.logDebug(this, "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }    
    
    @Override
	public void onCreate() {
		super.onCreate();
		DebugLog.logDebug(this, "onCreate");
		FilterManager.initializeToolsForServices(this);
        SystemHelper.initDisplay(this);
		renderer = new FilterRenderer();
		frame = new Frame();
		// Rows already present are queued before the observer starts listening for later changes.
		processAll();
        getContentResolver().registerContentObserver(
            ImageProcessContract.CONTENT_URI, 
            true, 
            observer);
	}

    public void processAll() {
        DebugLog.logDebug(this, "process");
    	SystemHelper.killBackgroundApps(getApplicationContext());
        ArrayList images = ImageQueryUtil.queryImages(getContentResolver());
        for(int i=0; i<images.size(); i++){
        	// Only queues work; filtering happens later on the renderer thread, so this loop
        	// returns quickly.
        	processItem((ProcessItem) images.get(i));
        }
        // Cleared after queuing; ProcessingObserver sets it again on the next provider change.
        needsRescan = false;
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		DebugLog.logDebug(this, "onDestroy");
	    getContentResolver().unregisterContentObserver(observer);
	    renderer.queueEvent(new ClearCacheTask(this));
	    renderer.release();
	}
    
    void applyFilters(QImage image, BaseFilterDes[] filters) {
    	if (filters != null) {
    		// This local Frame hides the field of the same name and is cleared once every filter
    		// has run.
    		Frame frame = new Frame();
    		for (int i = 0; i < filters.length; i++) {
    			BaseFilter filter = filters[i].newFilter();
    			// Each GPU filter is set up, rendered into the Frame and cleared before the next
    			// one starts. The only EGL context in this code is current on the FilterRenderer
    			// thread.
    			if (filter.isGPUProcess()) {
    				filter.ApplyGLSLFilter(false);
    				filter.RendProcessImage(image, frame);
    				filter.ClearGLSL();
    			} else {
    				filter.ApplyFilter(image);
    			}
    		}
    		frame.clear();
    	}
	}

	private final ImageProcessStub binder = new ImageProcessBinder(this);

	public void setProcessing(boolean processing) {
		this.processing = processing;
	}
	
	// Yields the thread until the processing flag is cleared
	final void waitForProcessing()
    {
        // Yields at least once, then keeps spinning while processing stays set; the calling thread
        // does no other work until then.
        do {
            Thread.yield();
        } while (processing);
    }
	private void processItem(ProcessItem item){
		renderer.queueEvent(new ProcessOriginalTask(this, item));
	}
	
	byte[] readFileBytes(String path) {
        InputStream in = null;
        byte[] buffer = null;
        try {
            in = new FileInputStream(path);
            buffer = StreamUtils.toByteArray(in);
        } catch (Exception e) {
        	e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                	 e.printStackTrace();
                }
            }
        }
        // Null when the file cannot be opened or read; the exception is only printed.
        return buffer;
    }
	
	final boolean saveImage(byte[] bytes, Uri mUri, int width, int height) {
        final ContentResolver resolver = getContentResolver();
        boolean result = CameraStorage.replaceImageData(
        		resolver, this, mUri, bytes, width, height);
        // The new-picture notification is sent only when replacing the data succeeded.
        if (result) {
            SystemHelper.notifyNewPicture(this, mUri);
        }
        return result;
    }

}
