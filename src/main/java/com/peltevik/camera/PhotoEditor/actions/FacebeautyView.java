/*
 * Draws the photo into the part of the view given by contentRect, then outlines the face model's
 * first face rectangle in blue, scaled from bitmap pixels to the drawn area. Each setter stores
 * its value and requests a redraw. Nothing is drawn until a bitmap is set.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peltevik.camera.PhotoEditor.PhotoView;
import com.peltevik.face.FaceDetectorBase;

/** The face beauty tool's view: the photo being retouched, in the photo's place, with its face marked. */
public class FacebeautyView extends View {
    private PhotoView photoView;
    /**
     * Fractions of the view's width and height; it covers the whole view until setContentRect is
     * called.
     */
    private final RectF contentRect = new RectF(0, 0, 1, 1);
    private FaceDetectorBase faceModel;
    private Bitmap bitmap;
    private final Paint paint = new Paint();

    public FacebeautyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPhotoView(PhotoView photoView) {
        this.photoView = photoView;
    }

    /** Where the photo lies in the view, in fractions. */
    public void setContentRect(RectF rect) {
        contentRect.set(rect);
        invalidate();
    }

    public void setFaceModel(FaceDetectorBase faceModel) {
        this.faceModel = faceModel;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        // Converts fractions to pixels: with contentRect (0.1, 0, 0.9, 1) in a 1000x800 view, the
        // photo is drawn into (100, 0, 900, 800).
        Rect to = new Rect((int) (contentRect.left * getWidth()), (int) (contentRect.top * getHeight()),
                (int) (contentRect.right * getWidth()), (int) (contentRect.bottom * getHeight()));
        canvas.drawBitmap(bitmap, null, to, paint);
        if (faceModel != null && !faceModel.getFaceRects().isEmpty()) {
            Rect face = (Rect) faceModel.getFaceRects().get(0);
            // Face coordinates are in bitmap pixels, so a 2000-pixel-wide bitmap drawn 800 wide
            // gives sx 0.4.
            float sx = to.width() / (float) bitmap.getWidth();
            float sy = to.height() / (float) bitmap.getHeight();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(0xff1e88e5);
            canvas.drawRect(to.left + face.left * sx, to.top + face.top * sy, to.left + face.right * sx, to.top + face.bottom * sy, paint);
            // Puts the shared paint back to fill style before the next frame draws the bitmap with
            // it.
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
