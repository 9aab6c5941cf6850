/*
 * Builds an image by stretching a nine-patch-style resource image to fit a supplied bitmap and
 * drawing it over that bitmap. renderNinePatch reads header tables and inset sizes from a raw
 * resource, then decodes the same resource again as a bitmap. It either uses that image at its own
 * size or widens and then heightens it by repeating its stretchable columns and rows, with
 * computeSegments planning each axis. drawBitmapInRect then scales the supplied bitmap to cover
 * the content rectangle, which is inset by sizeA, sizeC, sizeB and sizeD on the left, top, right
 * and bottom. The nine-patch image is drawn on top. All drawing goes through the shared static
 * paint.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.peltevik.camera.tool.DefaultEvent;

import java.io.InputStream;
import java.util.ArrayList;

public class NinePatchDrawer {
    static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG
                                | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    /**
     * Returns a new bitmap the size of foreground. background is scaled uniformly to cover fgRect,
     * centered and clipped to it, and foreground is drawn over the result. Example: with fgRect
     * 100x50 and background 200x200, the test 200*50 > 100*200 is false, so scale is 100/200 =
     * 0.5, giving 100x100. dy = (50-100)*0.5 = -25 centers it vertically.
     */
    public static Bitmap drawBitmapInRect(Bitmap foreground, Rect fgRect,
            Bitmap background) {
        Bitmap bp = Bitmap.createBitmap(foreground.getWidth(),
                foreground.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);
        canvas.save();

        Matrix matrix = new Matrix();
        int dwidth = fgRect.width();
        int dheight = fgRect.height();
        int bwidth = background.getWidth();
        int bheight = background.getHeight();

        float scale;
        float dx = 0.0f, dy = 0.0f;
        if (bwidth * dheight > dwidth * bheight) {
            scale = (float) dheight / (float) bheight;
            dx = (dwidth - bwidth * scale) * 0.5f;
        } else {
            scale = (float) dwidth / (float) bwidth;
            dy = (dheight - bheight * scale) * 0.5f;
        }

        // Copy the bitmap into the content region of the drawable
        matrix.setScale(scale, scale);
        // Offsets are rounded by adding 0.5 and truncating, which for negative values goes toward
        // zero: -24.7 becomes -24.
        matrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));

        // The clip is set before the translation, so it stays in bitmap coordinates. restore
        // removes both the clip and the translation before the foreground is drawn.
        canvas.clipRect(fgRect);
        canvas.translate(fgRect.left, fgRect.top);
        canvas.drawBitmap(background, matrix, paint);
        canvas.restore();

        canvas.drawBitmap(foreground, 0, 0, paint);
        return bp;
    }

    // Splits a length into fixed and stretchable segments; stretchable (odd) segments
    // grow in whole multiples of their original size so they can be tiled.
    public static ArrayList computeSegments(int[] stretch, int oldB, int neweB) {
        // stretch holds ascending boundaries. The span between stretch[i-1] and stretch[i] is
        // stretchable for odd i and fixed for even i, and origLength sums the stretchable widths.
        int totalAdd = 0;
        ArrayList segments = new ArrayList();
        int origLength = 0;
        for (int i = 1; i < stretch.length; i++) {
            if (i % 2 == 1) {
                origLength += (stretch[i] - stretch[i - 1]);
            }
        }
        // segScale is the factor by which the stretchable spans must grow so that they, together
        // with the fixed parts, fill neweB. Example: oldB 30, stretch {10,20}, neweB 50 gives
        // origLength 10 and segScale (50-20)/10 = 3.
        double segScale = (neweB - (oldB - origLength)) * 1.0 / origLength;
        // A target smaller than the fixed parts gives a negative factor, which falls back to 1, so
        // spans are never shrunk.
        if (segScale < 0) {
            segScale = 1.0;
        }
        StretchSegment seg = new StretchSegment();
        seg.start = 0;
        seg.end = stretch[0];
        seg.size = stretch[0];
        segments.add(seg);
        for (int i = 1; i < stretch.length; i++) {   
            seg = new StretchSegment();
            seg.start = stretch[i-1];
            seg.end = stretch[i];
            if (i % 2 == 1) {
                seg.size = (int) ((seg.end - seg.start) * segScale);
                // Integer division rounds the size down to a whole multiple of the span width, so
                // 35 with a span of 10 becomes 30.
                seg.size = (seg.size / (seg.end - seg.start) * (seg.end - seg.start));
            } else {
                seg.size = seg.end - seg.start;
            }
            segments.add(seg);
        }

        seg = new StretchSegment();
        seg.start = stretch[stretch.length - 1];
        seg.end = oldB;
        seg.size = seg.end - seg.start;
        segments.add(seg);
        // Any shortfall left by rounding is added to segment 1, the first stretchable one, which
        // is then rounded down again. The total can therefore fall short of neweB. Example: oldB
        // 30, stretch {10,20}, neweB 55 gives 10+30+10 = 50, and segment 1 becomes 35 and then 30,
        // so the total stays 50.
        for (StretchSegment st : (ArrayList<StretchSegment>) segments) {
            totalAdd += st.size;
        }
        ((StretchSegment) segments.get(1)).size += Math.max(0, neweB - totalAdd);
        ((StretchSegment) segments.get(1)).size = (((StretchSegment) segments
                .get(1)).size / (((StretchSegment) segments.get(1)).end - ((StretchSegment) segments
                .get(1)).start)) *
                 (((StretchSegment) segments.get(1)).end - ((StretchSegment) segments
                .get(1)).start);

        return segments;
    }

    /**
     * Returns null if the header cannot be read. Any later failure, checked or not, is rethrown
     * unchanged through sneakyThrow. maxW and maxH cap the output only when they are positive.
     */
    public static Bitmap renderNinePatch(Resources res, int nid,
            int foregroundId, Bitmap bitmap, int maxW, int maxH) {
        try {
            InputStream in = null;
            ParsedData result = null;
            try {
                in = res.openRawResource(nid);
                result = BinaryHeaderParser.parseFromStream(in);
            } catch (Throwable e) {
                e.printStackTrace();
                return null;
            } finally {
                DefaultEvent.closeQuietly(in);
            }
            if (result == null) {
                return null;
            }

            in = res.openRawResource(nid);
            Bitmap ninePatch;
            try {
                ninePatch = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }

            // When the first stretch span on both axes runs from 0 to 1, the image is used at its
            // own size without stretching.
            if (result.firstTable[1] == 1 && result.firstTable[0] == 0
                    && result.secondTable[1] == 1 && result.secondTable[0] == 0) {
                Rect drawRect = new Rect(result.sizeA, result.sizeC,
                        ninePatch.getWidth() - result.sizeB, ninePatch.getHeight()
                                - result.sizeD);
                if (foregroundId > 0) {
                    res.getDrawable(foregroundId);
                }
                return drawBitmapInRect(ninePatch, drawRect, bitmap);
            }
            int newWidth = ninePatch.getWidth();
            int newHeight = ninePatch.getHeight();

            // The target is the bitmap plus the insets, but never smaller than the nine-patch
            // image. Example: a 400x300 bitmap with insets of 20 on every side needs 440x340.
            int imageW = bitmap.getWidth() + result.sizeA + result.sizeB;
            int imageH = bitmap.getHeight() + result.sizeC + result.sizeD;
            if (imageW < newWidth) {
                imageW = newWidth;
            }
            if (imageH < newHeight) {
                imageH = newHeight;
            }
            int drawW, drawH;
            // Both caps keep the aspect ratio. Example: 440x340 with maxW 220 becomes 220x170, and
            // maxH 100 then gives 22000/170 = 129, so 129x100.
            if (maxW > 0 && imageW > maxW) {
                drawH = (imageH * maxW) / imageW;
                drawW = maxW;
            } else {
                drawW = imageW;
                drawH = imageH;
            }

            if (maxH > 0 && drawH > maxH) {
                drawW = (drawW * maxH) / drawH;
                drawH = maxH;
            }

            Rect srcRect = new Rect();
            Rect dstRect = new Rect();

            ArrayList imageSegments = computeSegments(result.firstTable, newWidth,
                    drawW);

            // The real width is the sum of the segment sizes, which can differ from drawW after
            // rounding to whole spans.
            int drawWidth = 0;
            for (StretchSegment seg : (ArrayList<StretchSegment>) imageSegments) {
                drawWidth += seg.size;
            }

            Bitmap horizontalImage = Bitmap.createBitmap(drawWidth, newHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas useCanvas = new Canvas(horizontalImage);
            dstRect.left = 0;
            srcRect.top = 0;
            srcRect.bottom = newHeight;

            dstRect.top = 0;
            dstRect.bottom = newHeight;
            // While more than one span's width remains, the full source span is copied; then the
            // remainder is drawn. dstRect.left advances after each piece so the pieces sit side by
            // side, and a segment of size 0 draws nothing.
            for (StretchSegment segment : (ArrayList<StretchSegment>) imageSegments) {
                int currentWidth = segment.size;
                while (currentWidth > segment.end - segment.start) {
                    srcRect.left = segment.start;
                    srcRect.right = segment.end;
                    currentWidth -= srcRect.width();
                    dstRect.right = dstRect.left + srcRect.width();
                    useCanvas.drawBitmap(ninePatch, srcRect, dstRect, paint);
                    dstRect.left += srcRect.width();
                }
                srcRect.left = segment.start;
                srcRect.right = segment.start + currentWidth;
                dstRect.right = dstRect.left + srcRect.width();
                useCanvas.drawBitmap(ninePatch, srcRect, dstRect, paint);
                dstRect.left += srcRect.width();
            }

            // The vertical pass repeats the same steps on rows, reading from the horizontally
            // stretched image. Fixed corner regions are copied once, and only stretchable rows and
            // columns repeat.
            ArrayList verticalSegments = computeSegments(result.secondTable,
                    newHeight, drawH);
            int drawHeight = 0;
            for (StretchSegment seg : (ArrayList<StretchSegment>) verticalSegments) {
                drawHeight += seg.size;
            }
            Bitmap verticalImage = Bitmap.createBitmap(drawWidth, drawHeight,
                    Bitmap.Config.ARGB_8888);
            Canvas vCanvas = new Canvas(verticalImage);
            dstRect.top = 0;
            srcRect.left = 0;
            srcRect.right = drawWidth;

            dstRect.left = 0;
            dstRect.right = drawWidth;
            for (StretchSegment segment : (ArrayList<StretchSegment>) verticalSegments) {
                int currentHeight = segment.size;
                while (currentHeight > segment.end - segment.start) {
                    srcRect.top = segment.start;
                    srcRect.bottom = segment.end;
                    currentHeight -= srcRect.height();
                    dstRect.bottom = dstRect.top + srcRect.height();
                    vCanvas.drawBitmap(horizontalImage, srcRect, dstRect, paint);
                    dstRect.top += srcRect.height();
                }
                srcRect.top = segment.start;
                srcRect.bottom = segment.start + currentHeight;
                dstRect.bottom = dstRect.top + srcRect.height();
                vCanvas.drawBitmap(horizontalImage, srcRect, dstRect, paint);
                dstRect.top += srcRect.height();
            }

            // Intermediate bitmaps are recycled once they are no longer needed. verticalImage is
            // kept until drawBitmapInRect has drawn it into the result.
            horizontalImage.recycle();
            ninePatch.recycle();
            Rect drawRect = new Rect(result.sizeA, result.sizeC,
                    verticalImage.getWidth() - result.sizeB,
                    verticalImage.getHeight() - result.sizeD);
            Bitmap rectImage = drawBitmapInRect(verticalImage, drawRect, bitmap);
            verticalImage.recycle();
            return rectImage;
        } catch (Throwable t) {
            // The caught throwable escapes as it is, so callers see its real type rather than a
            // wrapper.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
