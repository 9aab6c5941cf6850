package com.peltevik.ImageProcessService;

import android.os.IInterface;

/**
 * Callbacks from the service to a client, keyed by item id.
 */
public interface IImageProcessCallback extends IInterface {
	
	/**
	   * Update progress.
	   */
	  void onProgress(int id, int percent);

	  /**
	   * Notification of a status change.
	   */
	  void onStatus(int id, int state, int substate, int subId, String subUrl);

	  /**
	   * Notify overall completion.
	   */
	  void onDone(int id, int result);
}
