/*
 * Runs a chain of native Algorithm calls on a bitmap for the first face a FaceDetectorBase
 * reports: slim face and eye enlarge, light pouch, remove moles, then skin colour, flash and
 * smoothing. beautify drives the chain. On the first run after construction or reset(), it passes
 * faceLandmarks to the native pouch call and reads it back as two rects and two seven-point
 * contours. It then draws two pouch masks and a face mask and caches all three as JPEG bytes
 * behind maskReady, so later runs decode the cached bytes instead of rebuilding them.
 * extractPouchPoints sets faceMRect and mouthMRect, which applyLightPouch needs, and
 * createFaceMask sets moleRect, which removeMoles uses as its region.
 */
package com.peltevik.PhotoEditor.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import com.peltevik.face.AndroidFaceDetector;
import com.peltevik.face.FaceDetectorBase;
import com.peltevik.camera.PhoneProperty;
import com.travel.face.Algorithm;
import com.travel.face.MRect;
import com.travel.filter.FilterManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class FaceBeautifier {
    // 缓存的蒙版数据（JPEG 字节），调用 reset() 时清空
    public byte[] pouchMaskLeftBytes, pouchMaskRightBytes, faceMaskBytes;
    public Rect moleRect = new Rect(); // 人脸轮廓点的外接矩形，用以去痣处理
    /**
     * Static, so it is shared by every instance; ensureInitialized sets it before loading.
     */
    static boolean initialized = false;

    /**
     * Layout that extractPouchPoints reads: indices 0-3 and 4-7 are two rects as x, y, width,
     * height, 8-21 are seven x,y points of the first contour and 22-35 seven points of the second.
     */
    public int[] faceLandmarks = new int[36];
    /**
     * Set by extractPouchPoints from the two landmark rects and passed by applyLightPouch to the
     * native call; reset() clears them.
     */
    public MRect faceMRect = null, mouthMRect = null;
    /**
     * True once the mask build has been tried, even when a step threw, so beautify does not build
     * again until reset() sets it back to false.
     */
    public boolean maskReady = false;

    /**
     * The flag is set before loading, so later calls return at once; beautify calls this with
     * FilterManager.main_Context on every run.
     */
    public static void ensureInitialized(Context context) {
        if (!initialized) {
            initialized = true;
            loadNativeLibraries(context);
        }
    }


    /**
     * Each call builds and initialises a new AndroidFaceDetector and returns it through the
     * FaceDetectorBase type.
     */
    public static FaceDetectorBase createDetector(Context context) {
        FaceDetectorBase detector =  new AndroidFaceDetector();
        detector.init(context);
        return detector;
    }

    private static void loadNativeLibraries(Context context) {
    }


    /**
     * Steps run in order: slim face and enlarge eyes, then light pouch, then mole removal, and
     * finally skin colour, flash and smoothing. The face steps run only when the detector reports
     * at least one face rect; the first is used, with the first eye rect, or without one the eye
     * band that the face's proportions give.
     */
    public void beautify(Bitmap bitmap, FaceDetectorBase detector,
                         FaceBeautyParams params) {
        ensureInitialized(FilterManager.main_Context);
        Rect faceRect = null, mouthRect = null;
        // Only the first face rect and first eye rect are used; with no face, faceRect stays null
        // and the smoothing step below is skipped as well.
        if (detector.getFaceRects().size() > 0)  {
            faceRect = (Rect) detector.getFaceRects().get(0);
            if (detector.getEyeRects().size() == 0) {
                mouthRect = new Rect();
                // Without an eye rect, a band 70% of the face width is centred horizontally and
                // placed 27% to 45% down the face; for a face rect at (100,200) sized 400x500 this
                // gives left 160, top 335, right 440, bottom 425.
                mouthRect.left = (int) (faceRect.left + faceRect.width() * (1 - 0.7) / 2);
                mouthRect.top = (int) (faceRect.top + faceRect.height() * 0.27);
                mouthRect.right = mouthRect.left + (int) (faceRect.width() * 0.7);
                mouthRect.bottom = mouthRect.top + (int) (faceRect.height() * 0.18);
            } else {
                mouthRect = (Rect) detector.getEyeRects().get(0);
            }
            applySlimFaceAndEnlargeEye(bitmap, faceRect, mouthRect, params);
            // When the phone property switches these off, the pouch and mole steps are skipped
            // entirely, while slimming above and smoothing below still run.
            if (!PhoneProperty.instance().isCloseFaceBeautyLightPouchAndRemoveMoles()) {
                try {
                    // Masks are built only on the first run after construction or reset(); later
                    // runs reuse the cached JPEG bytes.
                    if (!maskReady) {
                        try {
                            // detectPouchMask must come first because extractPouchPoints reads
                            // faceLandmarks back; if either throws before both pouch byte arrays
                            // are set, the null check below skips the light pouch step.
                            detectPouchMask(faceLandmarks, bitmap, mouthRect);
                            extractPouchPoints(faceLandmarks);
                        } catch (Exception e) {
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        try {
                            // Built in its own try block, so a failure in the pouch steps does not
                            // stop it; it also sets moleRect, and only its JPEG bytes are kept
                            // once the bitmap is recycled.
                            Bitmap faceMask = createFaceMask(mouthRect, faceRect, bitmap);
                            faceMaskBytes = toJpegBytes(faceMask);
                            Log.i("getBitmapByte ", "facemaskByte length = " + faceMaskBytes.length);
                            faceMask.recycle();
                        } catch (Exception e) {
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                        maskReady = true;
                    }
                    if (faceLandmarks != null && pouchMaskLeftBytes != null && pouchMaskRightBytes != null) {
                        // The strength is scaled by 0.6, so the default 0.2 reaches the native
                        // call as 0.12.
                        applyLightPouch(bitmap, faceLandmarks, mouthRect, 0.6 * params.lightPouchStrength);
                    }
                    if (faceMaskBytes != null) {
                        // A fresh mutable bitmap is decoded from the cached bytes on each run and
                        // recycled after the native call.
                        Bitmap facemaskBit = decodeToBitmap(faceMaskBytes) ;
                        removeMoles(bitmap, facemaskBit, moleRect, params.removeMolesStrength);
                        facemaskBit.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            }
        }
        // faceRect is non-null only when a face was found, and mouthRect is always set alongside
        // it, so both are valid here.
        if (faceRect != null) {
            applySkinSmoothing(bitmap, faceRect, mouthRect, params);
        }
        Algorithm.nativePrintTime();
    }

    /**
     * Converts right/bottom into width/height: Rect(10, 20, 110, 70) becomes MRect(10, 20, 100,
     * 50).
     */
    static MRect toMRect(Rect r) {
        return new MRect(r.left, r.top, r.width(), r.height());
    }


    private static void applySlimFaceAndEnlargeEye(Bitmap bitmap, Rect afFace,
                                                   Rect faceMouth, FaceBeautyParams params) {
        MRect face = toMRect(afFace);
        MRect mouth = toMRect(faceMouth);
        // Strengths are scaled before the native call, so the defaults 0.2 and 0.2 arrive as 0.14
        // and 0.08.
        Algorithm.nativeSlimFaceAndEnlargeEye(bitmap, params.slimStrength * 0.7,
                params.eyeEnlargeStrength * 0.4, face, mouth);
    }

    private static void applySkinSmoothing(Bitmap bitmap, Rect afFace,
                                           Rect faceMouth, FaceBeautyParams params) {
        MRect face = toMRect(afFace);
        MRect mouth = toMRect(faceMouth);
        // Flash is inverted around 0.5: the default 0.5 passes 0, a slider value of 1.0 passes
        // -0.5 and 0 passes 0.5; smoothing is halved, so the default 0.28 passes 0.14.
        Algorithm.nativeSkinColorAndFlashAndSmoothSkin(
                bitmap, -params.flashStrength + 0.5
                , params.skinColorStrength,
                params.smoothStrength * 0.5, params.skinColorMode,
                face, mouth);
    }

    private static void detectPouchMask(int[] faceMouthContour, Bitmap bitmap, Rect mouthRect) {
        MRect mux123 = toMRect(mouthRect);
        // The same array that extractPouchPoints reads next is passed here, together with the eye
        // rect or derived band.
        Algorithm.nativeGetPouchMaskPointsAndRect(faceMouthContour, bitmap, mux123);
    }

    /**
     * Unpacks the landmark array into two rects and two contours, draws one mask per rect and
     * contour pair, and keeps the masks as JPEG bytes and the rects as MRects.
     */
    private void extractPouchPoints(int[] faceMouthContour) {
        Rect faceRect = new Rect();
        Rect mouthRect = new Rect();
        faceRect.left = faceMouthContour[0];
        faceRect.top = faceMouthContour[1];
        // Entries 2 and 3 are width and height, so right and bottom are added onto left and top.
        faceRect.right = faceRect.left + faceMouthContour[2];
        faceRect.bottom = faceRect.top + faceMouthContour[3];
        mouthRect.left = faceMouthContour[4];
        mouthRect.top = faceMouthContour[5];
        mouthRect.right = mouthRect.left + faceMouthContour[6];
        mouthRect.bottom = mouthRect.top + faceMouthContour[7];

        // n starts after the eight rect values and advances two per point, reaching 22 after the
        // first contour and 36 after the second, so the array must hold at least 36 ints.
        int n = 8;
        Point[] faceContour = new Point[7];
        for (int i = 0; i < 7; i++, n += 2) {
            faceContour[i] = new Point(faceMouthContour[n], faceMouthContour[n + 1]);
        }
        Point[] mouthContour = new Point[7];
        for (int i = 0; i < 7; i++, n += 2) {
            mouthContour[i] = new Point(faceMouthContour[n], faceMouthContour[n + 1]);
        }
        // Each mask is sized to its own rect: the first rect pairs with the first contour, the
        // second with the second.
        Bitmap pouchMaskLeft = createPouchMask(faceRect, faceContour);
        Bitmap pouchMaskRight = createPouchMask(mouthRect, mouthContour);
        pouchMaskLeftBytes = toJpegBytes(pouchMaskLeft);
        pouchMaskRightBytes = toJpegBytes(pouchMaskRight);

        faceMRect = toMRect(faceRect);
        mouthMRect = toMRect(mouthRect);
    }

    /**
     * Depends on both pouch byte fields and on faceMRect/mouthMRect from extractPouchPoints; both
     * decoded masks are recycled after the native call.
     */
    private void applyLightPouch(Bitmap bitmap, int[] faceMouthContour, Rect mouthRect, double factor) {
        MRect mouth = toMRect(mouthRect);
        Bitmap lbi = decodeToBitmap(pouchMaskLeftBytes);
        Bitmap rbi = decodeToBitmap(pouchMaskRightBytes);
        Algorithm.nativeLightPouch(bitmap, lbi, rbi,
                faceMRect, mouthMRect, mouth, factor);
        lbi.recycle();
        rbi.recycle();
    }

    /**
     * Creates a mask bitmap the same size as the rect whose background is black.
     * The polygonal area defined by the seven contour points is marked as white.
     */
    private static Bitmap createPouchMask(Rect rect, Point[] contour) {
        Bitmap bmp = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        // copy with true returns a mutable ARGB_8888 bitmap that the Canvas below can draw on.
        bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bmp);
        Paint p = new Paint();
        p.setColor(Color.argb(255, 0, 0, 0));
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        canvas.drawRect(rect, p);

        p.setColor(Color.argb(255, 255, 255, 255));
        Path path = new Path();
        path.moveTo(contour[0].x, contour[0].y);
        // Only contour[0..6] are read, so the array needs at least seven points; close() joins the
        // last point back to the first.
        for (int i = 1; i < 7; i++) {
            path.lineTo(contour[i].x, contour[i].y);
        }
        path.close();
        canvas.drawPath(path, p);

        return bmp;
    }

    /**
     * rect is the moleRect recorded by createFaceMask, clamped so left and top are at least 0 and
     * right and bottom at most the bitmap size.
     */
    private static void removeMoles(Bitmap bitmap, Bitmap mask, Rect rect, double factor) {
        MRect rec = toMRect(rect);
        Algorithm.nativeRemoveMoles(bitmap, mask, rec, factor);
    }

    /**
     * 根据传递的脸部矩形和嘴唇矩形的坐标点生成人脸轮廓的轮廓，（也就是一个把人脸框出来的带洞的蒙版，用于处理人脸区域的去痣操作）
     *
     * @param mouthRect 嘴巴矩形坐标
     * @param faceRect  人脸矩形坐标
     * @param bitmap    原图
     * @return 与原图同尺寸的人脸蒙版
     */
    private Bitmap createFaceMask(Rect mouthRect, Rect faceRect, Bitmap bitmap) {
        // Both eye centres use height/2.4 for y, so they share a row and TerraceAngle below is 0
        // for any rect of non-negative width, making every cos term 1 and every sin term 0. For a
        // 400x480 rect at (100,200) the eyes are (185,400) and (407,400).
        int leftEyeCenterX = (int) (faceRect.left + faceRect.width() / 4.7);//左眼珠中心点的X坐标
        int leftEyeCenterY = (int) (faceRect.top + faceRect.height() / 2.4);//左眼珠中心点的Y坐标
        Point leftEyeCenter = new Point(leftEyeCenterX, leftEyeCenterY);
        int rightEyeCenterX = (int) (faceRect.left + faceRect.width() / 1.3);//右眼珠中心点的X坐标
        int rightEyeCenterY = (int) (faceRect.top + faceRect.height() / 2.4);//右眼珠中心点的Y坐标
        Point rightEyeCenter = new Point(rightEyeCenterX, rightEyeCenterY);
        //嘴部矩形下部的中心点
        int mouthBottomX = mouthRect.left + mouthRect.width() / 2;
        // Centre of mouthRect, 80% of the way down; a rect at (160,500) sized 280x100 gives
        // (300,580), which the worked example below uses.
        int mouthBottomY = (int) (mouthRect.top + 0.8 * mouthRect.height());
        Point mouthBottom = new Point(mouthBottomX, mouthBottomY);
        //眼睛和水平夹角
        double TerraceAngle = Math.atan2(1.0 * rightEyeCenter.y - leftEyeCenter.y, 1.0 * rightEyeCenter.x - leftEyeCenter.x);
        //两眼之间的中点
        int chinTopX = (leftEyeCenter.x + rightEyeCenter.x) / 2;
        int chinTopY = (leftEyeCenter.y + rightEyeCenter.y) / 2;
        Point chinTop = new Point(chinTopX, chinTopY);
        //两眼距离的2.38倍
        int eyeDistance = (int) (2.38 * Math.sqrt(1.0 * (rightEyeCenter.x - leftEyeCenter.x) * (rightEyeCenter.x - leftEyeCenter.x) +
                (rightEyeCenter.y - leftEyeCenter.y) * (rightEyeCenter.y - leftEyeCenter.y)));
        //两眼中点到嘴部距离的3倍
        int chinDistance = (int) (3 * Math.sqrt(1.0 * (chinTop.x - mouthBottom.x) * (chinTop.x - mouthBottom.x) +
                (chinTop.y - mouthBottom.y) * (chinTop.y - mouthBottom.y)));
        //额头距离
        int foreheadDistance = (int) (chinDistance * 0.35);
        //额头
        int topX = (int) (chinTop.x + foreheadDistance * Math.sin(TerraceAngle));
        // With TerraceAngle 0, the forehead centre sits foreheadDistance straight above the eye
        // midpoint, and mouthTop sits chinDistance3 straight below mouthBottom. In the example
        // eyeDistance is 528, chinDistance 540 and foreheadDistance 189, so the forehead centre is
        // (296,211) and mouthTop is (300,677).
        int topY = (int) (chinTop.y - foreheadDistance * Math.cos(TerraceAngle));
        Point foreCenter = new Point(topX, topY);//额头中心
        int chinDistance3 = (int) (chinDistance * 0.3 * 0.6);
        int mouthTopX = (int) (mouthBottom.x - chinDistance3 * Math.sin(TerraceAngle));
        int mouthTopY = (int) (mouthBottom.y + chinDistance3 * Math.cos(TerraceAngle));
        Point mouthTop = new Point(mouthTopX, mouthTopY);
        // Nine outline points run down the left side from the forehead, across below the mouth and
        // up the right side, with point 8 repeating point 0; in the example they are (137,211),
        // (32,400), (88,580), (215,677), (384,677), (511,580), (560,400), (454,211), (137,211).
        Point[] faceCoords = new Point[9];
        Path pouchFacePath = new Path();

        int lefForeheadCenterX = (int) (foreCenter.x - Math.cos(TerraceAngle) * eyeDistance * 0.3);
        int lefForeheadCenterY = (int) (foreCenter.y - Math.sin(TerraceAngle) * eyeDistance * 0.37);
        faceCoords[0] = new Point(lefForeheadCenterX, lefForeheadCenterY);//左额眉头

        pouchFacePath.moveTo(faceCoords[0].x, faceCoords[0].y);

        int leftEyeebrowCenterX = (int) (chinTop.x - Math.cos(TerraceAngle) * eyeDistance * 0.5);
        int leftEyeebrowCenterY = (int) (chinTop.y - Math.sin(TerraceAngle) * eyeDistance * 0.5);
        faceCoords[1] = new Point(leftEyeebrowCenterX, leftEyeebrowCenterY);//左脸上颧骨

        int leftCheekCenterX = (int) (mouthBottom.x - Math.cos(TerraceAngle) * eyeDistance * 0.4);
        int leftCheekCenterY = (int) (mouthBottom.y - Math.sin(TerraceAngle) * eyeDistance * 0.4);
        faceCoords[2] = new Point(leftCheekCenterX, leftCheekCenterY);//左脸鼓

        int leftfaseBlowCenterX = (int) (mouthTop.x - Math.cos(TerraceAngle) * eyeDistance * 0.16);
        int leftfaseBlowCenterY = (int) (mouthTop.y - Math.sin(TerraceAngle) * eyeDistance * 0.16);
        faceCoords[3] = new Point(leftfaseBlowCenterX, leftfaseBlowCenterY);//左嘴角下

        int rightfaseBlowCenterX = (int) (mouthTop.x + Math.cos(TerraceAngle) * eyeDistance * 0.16);
        int rightfaseBlowCenterY = (int) (mouthTop.y + Math.sin(TerraceAngle) * eyeDistance * 0.16);
        faceCoords[4] = new Point(rightfaseBlowCenterX, rightfaseBlowCenterY);//右嘴角下

        int rightCheekCenterX = (int) (mouthBottom.x + Math.cos(TerraceAngle) * eyeDistance * 0.4);
        int rightCheekCenterY = (int) (mouthBottom.y + Math.sin(TerraceAngle) * eyeDistance * 0.4);
        faceCoords[5] = new Point(rightCheekCenterX, rightCheekCenterY);//右脸鼓

        int rightEyeebrowCenterX = (int) (chinTop.x + Math.cos(TerraceAngle) * eyeDistance * 0.5);
        int rightEyeebrowCenterY = (int) (chinTop.y + Math.sin(TerraceAngle) * eyeDistance * 0.5);
        faceCoords[6] = new Point(rightEyeebrowCenterX, rightEyeebrowCenterY);//右脸上颧骨

        int rightForeheadCenterX = (int) (foreCenter.x + Math.cos(TerraceAngle) * eyeDistance * 0.3);
        int rightForeheadCenterY = (int) (foreCenter.y + Math.sin(TerraceAngle) * eyeDistance * 0.37);
        faceCoords[7] = new Point(rightForeheadCenterX, rightForeheadCenterY);//右眉头

        int rightForeheadCenterX2 = (int) (foreCenter.x - Math.cos(TerraceAngle) * eyeDistance * 0.3);
        int rightForeheadCenterY2 = (int) (foreCenter.y - Math.sin(TerraceAngle) * eyeDistance * 0.37);
        faceCoords[8] = new Point(rightForeheadCenterX2, rightForeheadCenterY2);//回到左额眉头

        for (int i = 1; i < 9; i++) {
            pouchFacePath.lineTo(faceCoords[i].x, faceCoords[i].y);
        }
        pouchFacePath.close();//封闭成一个完整的人脸轮廓线



        //然后是眼睛
        int eyeWidth = (int) (Math.sqrt(1.0 * (rightEyeCenter.x - leftEyeCenter.x) * (rightEyeCenter.x - leftEyeCenter.x) +
                (rightEyeCenter.y - leftEyeCenter.y) * (rightEyeCenter.y - leftEyeCenter.y)) * 0.5);
        // Each eye hole is a diamond centred on an eye, half the eye distance wide and 0.6 of that
        // high, which is 111 by 66 in the example; its vertices go left, below, right and above.
        int eyeHigh = (int) (eyeWidth * 0.6);
        Path eyeLeftPath = new Path();//左眼轮廓
        eyeLeftPath.moveTo((float) (leftEyeCenter.x - Math.cos(TerraceAngle) * eyeWidth * 0.5),
                (float) (leftEyeCenter.y - Math.sin(TerraceAngle) * eyeWidth * 0.5));
        eyeLeftPath.lineTo((float) (leftEyeCenter.x - Math.sin(TerraceAngle) * eyeHigh * 0.5),
                (float) (leftEyeCenter.y + Math.cos(TerraceAngle) * eyeHigh * 0.5));
        eyeLeftPath.lineTo((float) (leftEyeCenter.x + Math.cos(TerraceAngle) * eyeWidth * 0.5),
                (float) (leftEyeCenter.y + Math.sin(TerraceAngle) * eyeWidth * 0.5));
        eyeLeftPath.lineTo((float) (leftEyeCenter.x + Math.sin(TerraceAngle) * eyeHigh * 0.5),
                (float) (leftEyeCenter.y - Math.cos(TerraceAngle) * eyeHigh * 0.5));
        eyeLeftPath.lineTo((float) (leftEyeCenter.x - Math.cos(TerraceAngle) * eyeWidth * 0.5),
                (float) (leftEyeCenter.y - Math.sin(TerraceAngle) * eyeWidth * 0.5));
        eyeLeftPath.close();//封闭成一个完整的眼轮廓线

        Path eyeRightPath = new Path();//右眼轮廓
        eyeRightPath.moveTo((float) (rightEyeCenter.x - Math.cos(TerraceAngle) * eyeWidth * 0.5),
                (float) (rightEyeCenter.y - Math.sin(TerraceAngle) * eyeWidth * 0.5));
        eyeRightPath.lineTo((float) (rightEyeCenter.x - Math.sin(TerraceAngle) * eyeHigh * 0.5),
                (float) (rightEyeCenter.y + Math.cos(TerraceAngle) * eyeHigh * 0.5));
        eyeRightPath.lineTo((float) (rightEyeCenter.x + Math.cos(TerraceAngle) * eyeWidth * 0.5),
                (float) (rightEyeCenter.y + Math.sin(TerraceAngle) * eyeWidth * 0.5));
        eyeRightPath.lineTo((float) (rightEyeCenter.x + Math.sin(TerraceAngle) * eyeHigh * 0.5),
                (float) (rightEyeCenter.y - Math.cos(TerraceAngle) * eyeHigh * 0.5));
        eyeRightPath.lineTo((float) (rightEyeCenter.x - Math.cos(TerraceAngle) * eyeWidth * 0.5),
                (float) (rightEyeCenter.y - Math.sin(TerraceAngle) * eyeWidth * 0.5));
        eyeRightPath.close();//封闭成一个完整的眼轮廓线

        // The mouth hole is a diamond at mouthBottom, 0.9 of the eye distance wide and a third of
        // that high, which is 199 by 65 in the example.
        int mouthWidth = (int) (Math.sqrt(1.0 * (rightEyeCenter.x - leftEyeCenter.x) * (rightEyeCenter.x - leftEyeCenter.x) +
                (rightEyeCenter.y - leftEyeCenter.y) * (rightEyeCenter.y - leftEyeCenter.y)) * 0.9);
        int mouthHigh = (int) (mouthWidth * 0.33);
        Path mouthLeftPath = new Path();//嘴轮廓
        mouthLeftPath.moveTo((float) (mouthBottom.x - Math.cos(TerraceAngle) * mouthWidth * 0.5),
                (float) (mouthBottom.y - Math.sin(TerraceAngle) * mouthWidth * 0.5));
        mouthLeftPath.lineTo((float) (mouthBottom.x - Math.sin(TerraceAngle) * mouthHigh * 0.5),
                (float) (mouthBottom.y + Math.cos(TerraceAngle) * mouthHigh * 0.5));
        mouthLeftPath.lineTo((float) (mouthBottom.x + Math.cos(TerraceAngle) * mouthWidth * 0.5),
                (float) (mouthBottom.y + Math.sin(TerraceAngle) * mouthWidth * 0.5));
        mouthLeftPath.lineTo((float) (mouthBottom.x + Math.sin(TerraceAngle) * mouthHigh * 0.5),
                (float) (mouthBottom.y - Math.cos(TerraceAngle) * mouthHigh * 0.5));
        mouthLeftPath.lineTo((float) (mouthBottom.x - Math.cos(TerraceAngle) * mouthWidth * 0.5),
                (float) (mouthBottom.y - Math.sin(TerraceAngle) * mouthWidth * 0.5));
        mouthLeftPath.close();//封闭成一个完整的嘴轮廓线
        //两眼中点与嘴之间的矩形区域
        Path mouthMidPath = new Path();
        Point[] Mouth2Coords = new Point[4];
        // About two thirds of the way from the eye midpoint to mouthBottom: (295,514) in the
        // example.
        int mouthMidX = (int) (0.33 * chinTop.x + 0.66 * mouthBottom.x);
        int mouthMidY = (int) (0.33 * chinTop.y + 0.66 * mouthBottom.y);
        Point midMouthPoint = new Point(mouthMidX, mouthMidY);
        int mouthLeftMidX = (int) (midMouthPoint.x - Math.cos(TerraceAngle) * mouthWidth * 0.4);
        int mouthLeftMidY = (int) (midMouthPoint.y - Math.sin(TerraceAngle) * mouthWidth * 0.4);
        Mouth2Coords[0] = new Point(mouthLeftMidX, mouthLeftMidY);//左边点
        int mouthRightMidX = (int) (midMouthPoint.x + Math.cos(TerraceAngle) * mouthWidth * 0.4);
        int mouthRightMidY = (int) (midMouthPoint.y + Math.sin(TerraceAngle) * mouthWidth * 0.4);
        Mouth2Coords[2] = new Point(mouthRightMidX, mouthRightMidY);//右边点
        int mouthRightMidTopX = (int) (midMouthPoint.x + Math.sin(TerraceAngle) * mouthHigh * 0.5);
        int mouthRightMidTopY = (int) (midMouthPoint.y - Math.cos(TerraceAngle) * mouthHigh * 0.5);
        Mouth2Coords[1] = new Point(mouthRightMidTopX, mouthRightMidTopY);//上
        int mouthRightMidBottomX = (int) (midMouthPoint.x - Math.sin(TerraceAngle) * mouthHigh * 0.5);
        int mouthRightMidBottomY = (int) (midMouthPoint.y + Math.cos(TerraceAngle) * mouthHigh * 0.5);
        Mouth2Coords[3] = new Point(mouthRightMidBottomX, mouthRightMidBottomY);//下
        // Takes x from the left and right points and y from the top and bottom points, so this is
        // an axis-aligned rectangle whatever TerraceAngle is; in the example it spans x 215 to 374
        // and y 481 to 546.
        mouthMidPath.moveTo(Mouth2Coords[0].x, Mouth2Coords[1].y);
        mouthMidPath.lineTo(Mouth2Coords[0].x, Mouth2Coords[3].y);
        mouthMidPath.lineTo(Mouth2Coords[2].x, Mouth2Coords[3].y);
        mouthMidPath.lineTo(Mouth2Coords[2].x, Mouth2Coords[1].y);
        mouthMidPath.lineTo(Mouth2Coords[0].x, Mouth2Coords[1].y);
        mouthMidPath.close();

        Bitmap maskBmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                Bitmap.Config.ARGB_8888);
        // A mutable full-size copy, so the mask has the source bitmap's dimensions and the Canvas
        // can draw on it.
        maskBmp = maskBmp.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(maskBmp);
        Paint p = new Paint();
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        // Order matters: black background, then the face outline in white, then the eyes, mouth
        // and the rectangle between them in black, which cuts holes in the white area; drawing the
        // holes first would let the face fill cover them.
        c.drawColor(Color.argb(255, 0, 0, 0));

        p.setColor(Color.argb(255, 255, 255, 255));
        c.drawPath(pouchFacePath, p);

        p.setColor(Color.argb(255, 0, 0, 0));
        c.drawPath(eyeLeftPath, p);
        c.drawPath(eyeRightPath, p);
        c.drawPath(mouthLeftPath, p);//嘴
        c.drawPath(mouthMidPath, p);//两眼中点与嘴之间的区域

        //moleRect是去痣的裁减矩形
        moleRect = boundingRect(faceCoords);
        // moleRect is the bounding box of the nine outline points, clamped into the bitmap; in the
        // example it is (32,211)-(560,677), which fits inside a 600x800 image unchanged.
        if (moleRect.left < 0) moleRect.left = 0;
        if (moleRect.top < 0) moleRect.top = 0;
        if (moleRect.right > bitmap.getWidth())
            moleRect.right = bitmap.getWidth();
        if (moleRect.bottom > bitmap.getHeight())
            moleRect.bottom = bitmap.getHeight();

        return maskBmp;
    }

    /**
     * Find the smallest rectangle that the given set of points fits within.
     *
     * @param points point array
     * @return a rectangle that bounds the given points
     */
    private static Rect boundingRect(Point[] points) {
        int xMin, xMax, yMin, yMax;
        // Seeding min and max with the first point lets the else-if skip the max test, since a
        // value below the minimum cannot also exceed the maximum; an empty array throws at
        // points[0].
        xMin = xMax = points[0].x;
        yMin = yMax = points[0].y;
        for (int i = 1; i < points.length; i++) {
            if (points[i].x < xMin) xMin = points[i].x;
            else if (points[i].x > xMax) xMax = points[i].x;
            if (points[i].y < yMin) yMin = points[i].y;
            else if (points[i].y > yMax) yMax = points[i].y;
        }
        return new Rect(xMin, yMin, xMax, yMax);
    }


    /**
     * Clears the cached masks, their rects and maskReady, so the next beautify builds them again;
     * faceLandmarks and moleRect are left as they are until that build overwrites them.
     */
    public void reset() {
        maskReady = false;
        if (pouchMaskLeftBytes != null) {

            pouchMaskLeftBytes = null;
        }
        if (pouchMaskRightBytes != null) {
            pouchMaskRightBytes = null;
        }
        faceMRect = null;
        mouthMRect = null;
        if (faceMaskBytes != null) {
            faceMaskBytes = null;
        }
    }

    /**
     * Quality 100 JPEG; closing a ByteArrayOutputStream has no effect, so toByteArray still
     * returns the data afterwards. JPEG is lossy and drops alpha, so decoded masks can differ
     * slightly from the drawn ones.
     */
    private byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * Returns null for null input, otherwise a mutable ARGB_8888 copy of the decoded image.
     */
    private Bitmap decodeToBitmap(byte[] data) {
        Bitmap bitmap = null;
        if (data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        return bitmap;
    }

}
