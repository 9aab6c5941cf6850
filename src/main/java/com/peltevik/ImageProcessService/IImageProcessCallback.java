package com.peltevik.ImageProcessService;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Callbacks from the service to a client, keyed by item id.
 */
public interface IImageProcessCallback extends IInterface {
	
	/**
	   * Update progress.
	   */
	  void onProgress(int id, int percent) throws RemoteException;

	  /**
	   * Notification of a status change.
	   */
	  void onStatus(int id, int state, int substate, int subId, String subUrl) throws RemoteException;

	  /**
	   * Notify overall completion.
	   */
	  void onDone(int id, int result) throws RemoteException;
}
