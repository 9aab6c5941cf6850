package com.peltevik.ImageProcessService;

import android.os.IInterface;

/**
 * Binder interface of the image processing service. ImageProcessStub maps each method to a
 * transaction code.
 */
public interface IImageProcess extends IInterface {
	 /**
	   * Registers a callback with ImageProcessCallback get called back with information
	   * about processing image.
	   *
	   * @param callback The callback
	   */
	  public void registerCallback(IImageProcessCallback callback);
	  public void unregisterCallback(IImageProcessCallback callback);
	  
	  //function area
	  public boolean addImagePath(String mediaUri);   
	  public boolean setImageUri(int id, String mediaUri);
	  public boolean setFilterParameter(int id, byte[] params);
	  public void setProcessing(boolean processing);
}
