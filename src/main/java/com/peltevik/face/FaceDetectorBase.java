/*
 * Base for face detectors: init stores the context and runs initEngine, and detectFace runs
 * detectFaces, each logging the elapsed milliseconds under the tag FaceDetect. Subclasses set
 * faceFound and fill faceRects and eyeRects, and the getters return those same lists rather than
 * copies.
 */
package com.peltevik.face;

import android.content.Context;
import android.graphics.Bitmap;

import com.peltevik.common.DebugLog;

import java.util.ArrayList;
import java.util.List;

public abstract class FaceDetectorBase {

	protected Context mContext;

	protected boolean faceFound;

	protected List faceRects;
	protected List eyeRects;

	public FaceDetectorBase() {
		faceRects = new ArrayList();
		eyeRects = new ArrayList();
	}

	public final void init(Context context) {
		mContext = context;
		long start = System.currentTimeMillis();
		initEngine();
		long end = System.currentTimeMillis();
		DebugLog.logDebug("FaceDetect", "initial:" + (end - start));
	}

	public final boolean isFaceFound() {
		return faceFound;
	}

	public final void detectFace(Bitmap bmpIn) {
		long start = System.currentTimeMillis();
		detectFaces(bmpIn);
		long end = System.currentTimeMillis();
		DebugLog.logDebug("FaceDetect", "detectFace:" + (end - start));
	}

	public List getFaceRects() {
		return faceRects;
	}

	public List getEyeRects() {
		return eyeRects;
	}

	protected abstract void initEngine();

	protected abstract void detectFaces(Bitmap bmpIn);

}
