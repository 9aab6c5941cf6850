/*
 * Finds at most one face with the platform FaceDetector. Input that is already RGB_565 is scanned
 * directly; other formats are redrawn into an RGB_565 copy shrunk by an integer factor. The
 * detected eye midpoint and eye distance are scaled back to input coordinates. When no face is
 * found or the copy cannot be allocated, the image center and a quarter of the width are used
 * instead. computeFaceRects then adds one clipped face rect and one eye rect to the freshly
 * cleared lists.
 */
package com.peltevik.face;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.FaceDetector;

public class AndroidFaceDetector extends FaceDetectorBase {

	@Override
	protected void initEngine() {
		
	}

	@Override
	protected void detectFaces(Bitmap downSampledBmp) {

		faceFound = false;
		faceRects.clear();
		eyeRects.clear();

		int bmpW = downSampledBmp.getWidth();
		int bmpH = downSampledBmp.getHeight();

		PointF mid = new PointF();
		float eyeD = 0;

		Bitmap bmp2Detect = null;
		int bmpScale = 1;
		if (downSampledBmp.getConfig() == Config.RGB_565) {
			bmp2Detect = downSampledBmp;
			bmpScale = 1;
		}
		else {
			int targetSize = 512;
			int originalMax = bmpW > bmpH ? bmpW : bmpH;
			// Integer scale: a 2000x1500 input gives 3 and a 666x500 copy, while a 400x300 input
			// gives 0, which is clamped to 1.
			bmpScale = originalMax / targetSize;
			if (bmpScale < 1) {
				bmpScale = 1;
			}
			int newW = bmpW / bmpScale;
			int newH = bmpH / bmpScale;
			try {
				bmp2Detect = Bitmap.createBitmap(newW, newH, Config.RGB_565);
				Canvas canvas = new Canvas(bmp2Detect);
				canvas.drawBitmap(downSampledBmp, new Rect(0, 0, bmpW, bmpH), new Rect(0, 0, newW, newH), null);
			} catch (OutOfMemoryError e) {
				mid.x = downSampledBmp.getWidth() / 2;
				mid.y = downSampledBmp.getHeight() / 2;
				eyeD = downSampledBmp.getWidth() / 4;
				computeFaceRects(mid, eyeD, bmpW, bmpH);
				return;
			}

		}

		FaceDetector fd = new FaceDetector(bmp2Detect.getWidth(), bmp2Detect.getHeight(), 1);
		FaceDetector.Face[] faces = new FaceDetector.Face[1];
		int currentNumOfFaces = fd.findFaces(bmp2Detect, faces);
		// When the input was already RGB_565, this recycles the caller's bitmap itself, so the
		// caller must not draw it afterwards.
		bmp2Detect.recycle();

		if (currentNumOfFaces > 0) {
			faceFound = true;
			faces[0].getMidPoint(mid);
			eyeD = faces[0].eyesDistance();
			// 两眼中点坐标
			mid.x *= bmpScale;
			mid.y *= bmpScale;
			// 两眼间距
			eyeD *= bmpScale;
		} else {
			mid.x = downSampledBmp.getWidth() / 2;
			mid.y = downSampledBmp.getHeight() / 2;
			eyeD = downSampledBmp.getWidth() / 4;
		}
		computeFaceRects(mid, eyeD, bmpW, bmpH);

	}

	// 根据两眼中点和两眼间距，计算人脸区域和眼部区域
	void computeFaceRects(PointF middlePoint, float eyeDist, int bitmapWidth, int bitmapHeight) {
		// The face rect spans 1.2 eye distances either side, 0.9 above and 1.4 below the midpoint;
		// the eye rect spans 0.8 either side, 0.2 above and 0.28 below. Both are clipped to the
		// bitmap. Midpoint (320, 240) with distance 160 gives face (128, 96, 512, 464) and eyes
		// (192, 208, 448, 284).
		Rect faceRect = new Rect();
		faceRect.left = (int) (middlePoint.x - eyeDist * 1.2);
		faceRect.top = (int) (middlePoint.y - eyeDist * 0.9);
		faceRect.right = (int) (middlePoint.x + eyeDist * 1.2);
		faceRect.bottom = (int) (middlePoint.y + eyeDist * 1.4);
		if (faceRect.left < 0) {
			faceRect.left = 0;
		}
		if (faceRect.top < 0) {
			faceRect.top = 0;
		}
		if (faceRect.right > bitmapWidth) {
			faceRect.right = bitmapWidth;
		}
		if (faceRect.bottom > bitmapHeight) {
			faceRect.bottom = bitmapHeight;
		}
		faceRects.add(faceRect);

		Rect eyeRect = new Rect();
		eyeRect.left = (int) (middlePoint.x - eyeDist * 0.8);
		eyeRect.top = (int) (middlePoint.y - eyeDist * 0.2);
		eyeRect.right = (int) (middlePoint.x + eyeDist * 0.8);
		eyeRect.bottom = (int) (middlePoint.y + eyeDist * 0.28);
		if (eyeRect.left < 0) {
			eyeRect.left = 0;
		}
		if (eyeRect.top < 0) {
			eyeRect.top = 0;
		}
		if (eyeRect.right > bitmapWidth) {
			eyeRect.right = bitmapWidth;
		}
		if (eyeRect.bottom > bitmapHeight) {
			eyeRect.bottom = bitmapHeight;
		}
		eyeRects.add(eyeRect);

	}

}
