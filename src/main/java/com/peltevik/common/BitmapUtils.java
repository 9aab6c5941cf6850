package com.peltevik.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore.Images.ImageColumns;

import com.peltevik.camera.PhoneProperty;
import com.peltevik.camera.tool.DefaultEvent;
import com.peltevik.camera.tool.DefaultTask;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Image utils
 *
 */

public class BitmapUtils
{

    /**
     * <code>orientationProjection</code>  the columns need query for orientation
     * <code>dataProjection</code> the columns need query for data
     */
    private static final String[] orientationProjection = new String[]
            { ImageColumns.ORIENTATION };
    private static final String[] dataProjection = new String[]
            { ImageColumns.DATA };
    /**
     * Needed by the instance methods for the content resolver and the cache directory. The static
     * helpers do not use it.
     */
    private final Context context;
    /**
     * during the transform we can reuse these two value arrays.
     */
    private final static float[] matrixValues16 = new float[16];
    private final static float[] matrixValues32 = new float[32];

    public BitmapUtils(Context context)
    {
        this.context = context;
    }

    /**
     * Bitmap crop
     *
     * @param src the src bitmap
     * @param src_x the x of src rect
     * @param src_y the y of src rect
     * @param width
     * @param height
     * @param matrix control the image scale and rotate
     * @return
     */
    public static Bitmap cropBitmap(Bitmap src, int src_x, int src_y, int width,
            int height, Matrix matrix)
    {
        Bitmap target = null;
        Paint paint = null;
        Canvas canvas = new Canvas();
        // With a real transform, the target is sized to the mapped bounds, so rotating 400x300 by
        // 90 degrees gives 300x400. Translating by the mapped rect's negative left and top keeps
        // the result at the origin.
        if (matrix != null && !matrix.isIdentity())
        {
            RectF deviceRect = new RectF(0, 0, width, height);
            matrix.mapRect(deviceRect);
            try
            {
                target = Bitmap.createBitmap(Math.round(deviceRect.width()),
                        Math.round(deviceRect.height()), src.getConfig());
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
                // Callers get null when the target cannot be allocated.
                return target;
			}
			
			canvas.translate(-deviceRect.left, -deviceRect.top);
			canvas.concat(matrix);
			// Filtering smooths scaled or rotated sampling. Anti-aliasing is added only for angles
			// that are not multiples of 90 degrees.
			paint =new Paint(Paint.FILTER_BITMAP_FLAG);
			
			if(!matrix.rectStaysRect())
				paint.setAntiAlias(true);
		}else{
			target = Bitmap.createBitmap(width, height, src.getConfig());
		}
			target.setDensity(src.getDensity());
			canvas.setBitmap(target);
			// The src region (src_x, src_y, width, height) must lie inside src. It is drawn at 0,0
			// and the canvas matrix then applies the transform.
			canvas.drawBitmap(src, new Rect(src_x, src_y, src_x + width, src_y
						+ height), new RectF(0, 0, width, height), paint);
			return target;
    }

	/**
	 * Accepts null. A failing close is only logged.
	 */
	private void closeQuietly(Closeable closeable)
    {
        try
        {
            if (closeable != null)
                closeable.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Just get the size of an image from uri
     *
     * <code>is</code> The InputStream will be opened before,but should be closed in the end
     * <code>rect</code> record the width and height of an image after parsing
     * <code>opts</code>  decode options,will be set inJustDecodeBounds = true
     *
     * @param uri the uri of image
     * @return
     */
    private Rect decodeBounds(Uri uri)
    {
        // Returns Rect(0, 0, w, h) from the header only. A missing file gives an empty rect, and
        // an unparseable header gives -1 for both sizes.
        InputStream is = null;
        Rect rect = new Rect();
        try
        {
            if (uri.getScheme().toLowerCase().startsWith("file"))
            {
                String path = uri.getPath();
                is = new FileInputStream(path);
            }
            else
            {
                is = context.getContentResolver().openInputStream(uri);
            }
            //just get the picture size
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, opts);
            rect.right = opts.outWidth;
            rect.bottom = opts.outHeight;
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
        }
        finally
        {
            closeQuietly(is);
        }
        return rect;
    }

    /**
     * Reads the image orientation for this degree
     *
     * @param uri the uri of image
     * @return
     */
    public int readOrientation(Uri uri)
    {
        // Returns degrees, and 0 when the orientation is unknown or cannot be read.
        int r = 0;
        //file uris are read from the jpeg data, others from the content provider
        if (uri.getScheme().toLowerCase().contains("file"))
        {
            String path = uri.getPath();
            int rotation = 0;
            // Only paths ending in jpg or jpeg are inspected. The whole file is read into memory
            // and handed to DefaultTask.getOrientation.
            if (path != null && (path.toLowerCase().endsWith("jpg") || path 
                    .toLowerCase().endsWith("jpeg")))
            {
                File file = new File(path);

                InputStream is = null;
                ByteBuffer buf = null;
                try
                {
                    is = new FileInputStream(file);
                    buf = ByteBuffer.allocate(is.available());
                    is.read(buf.array());
                }
                catch (FileNotFoundException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    DefaultEvent.closeQuietly(is);
                }
                if (buf != null && buf.array() != null)
                    rotation = DefaultTask.getOrientation(buf.array());
            }
            r = rotation;
        }
        else
        {
            Cursor c = null;
            try
            {
                c = context.getContentResolver().query(uri,
                        orientationProjection, null, null, null);
                // Only the first row of the ORIENTATION column is used.
                if (c != null && c.moveToNext())
                {
                    r = c.getInt(0);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                DefaultEvent.closeQuietly(c);
            }
        }
        return r;
    }

    /**
     * Decodes a preferred-sized bitmap from an image URI
     * <p>
     * Retries with a doubled sample size on OutOfMemoryError and scales the
     * result down so that it fits the given width and height
     * </p>
     * <p>
     * The decoded bitmap is guaranteed to use {@link Bitmap.Config#ARGB_8888}
     * </p>
     *
     * @param uri
     * @param width the preferred bitmap width
     * @param height the preferred bitmap height
     * @return
     */
    public Bitmap decodeSampledBitmap(Uri uri, int width, int height)
    {
        // sampleSize of -1 marks the first pass. Every OutOfMemoryError doubles the sample and
        // decodes again.
        int sampleSize = -1;
        Bitmap result = null;
        boolean continueDecoding = true;
        do
        {
            InputStream is = null;
            try
            {
                Rect rect = this.decodeBounds(uri);
                int bitmapWidth = rect.width();
                int bitmapHeight = rect.height();
                //BitmapFactory.Options,decodes a bitmap in different restrictions
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The requested width and height must not both be 0, or computeInSampleSizeFloor
                // divides by zero. For example, 4000x3000 with 1024x768 starts at sample 2.
                if (sampleSize == -1)
                {
                    //ensure the sample size
                    options.inSampleSize = BitmapUtils
                            .computeInSampleSizeFloor(bitmapWidth,
                                    bitmapHeight, width > height ? width : height);
                    sampleSize = options.inSampleSize;
                }
                else
                {
                    //if first time too big,try a larger sample size
                    sampleSize *= 2;
                    options.inSampleSize = sampleSize;
                }
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                //decode image data
                if (uri.getScheme().toLowerCase().startsWith("file"))
                {
                    String path = uri.getPath();
                    is = new FileInputStream(path);
                }
                else
                {
                    is = context.getContentResolver().openInputStream(uri);
                }
                result = BitmapFactory.decodeStream(is, null, options);
                // The loop ends only on a decode attempt that did not run out of memory, or on a
                // missing file, which leaves result null.
                continueDecoding = false;
            }
            catch (FileNotFoundException e)
            {
                continueDecoding = false;
            }
            catch (OutOfMemoryError e)
            {
                // retry with a larger sample size
            }
            finally
            {
                closeQuietly(is);
            }
        } while (continueDecoding);
        //keep Config.ARGB_8888
        if (result != null
                && result.getConfig() != Bitmap.Config.ARGB_8888)
        {
            Bitmap newRes = result.copy(Bitmap.Config.ARGB_8888, true);
            result.recycle();
            result = newRes;
        }
        if (result != null)
        {
            // Fit scale for the box either as is or turned 90 degrees, so a later rotation still
            // fits. A 2000x1500 bitmap in 1024x768 takes max(0.512, 0.384) = 0.512. The bitmap is
            // only ever shrunk.
            float scale = Math.max(
                    Math.min(width / ((float) result.getWidth()), height 
                            / ((float) result.getHeight())),
                    Math.min(height / ((float) result.getWidth()), width 
                            / ((float) result.getHeight())));
            if (scale < 1.0f)
            {
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                // If cropBitmap runs out of memory it returns null. The original has already been
                // recycled, so the method then returns null.
                Bitmap newAdjusted = BitmapUtils.cropBitmap(result, 0, 0,
                        result.getWidth(), result.getHeight(), matrix);
                result.recycle();
                result = newAdjusted;
            }
        }
        return result;
    }

    /**
     * Decodes to a fixed target of 500 or 1000 px chosen by PhoneProperty. The size comes from the
     * sample alone, with no scaling afterwards.
     */
    private Bitmap decodeSmallBitmap(Uri uri)
    {
        int retryFactor = 1;
        Bitmap result = null;
        boolean continueDecoding = true;
        do
        {
            InputStream is = null;
            try
            {
                Rect rect = this.decodeBounds(uri);
                int bitmapWidth = rect.width();
                int bitmapHeight = rect.height();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = Math.max(1, BitmapUtils.computeSampleSize(
                        bitmapWidth, bitmapHeight,
                        PhoneProperty.instance().isUseSmallPicture())) * retryFactor;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                if (uri.getScheme().toLowerCase().startsWith("file"))
                {
                    String path = uri.getPath();
                    is = new FileInputStream(path);
                }
                else
                {
                    is = context.getContentResolver().openInputStream(uri);
                }
                result = BitmapFactory.decodeStream(is, null, options);
                continueDecoding = false;
            }
            catch (FileNotFoundException e)
            {
                continueDecoding = false;
            }
            catch (OutOfMemoryError e)
            {
                // retry with a larger sample size
                retryFactor *= 2;
            }
            catch (Exception e)
            {
                // give up
                continueDecoding = false;
            }
            finally
            {
                closeQuietly(is);
            }
        } while (continueDecoding);
        if (result != null
                && result.getConfig() != Bitmap.Config.ARGB_8888)
        {
            Bitmap newRes = result.copy(Bitmap.Config.ARGB_8888, true);
            result.recycle();
            result = newRes;
        }
        return result;

    }

    /**
     * Decodes a bitmap from an image uri with a size fitting the given width
     * and height, and rotates it by the orientation of the image
     *
     * @param uri
     * @param reqWidth the preferred bitmap width
     * @param reqHeight the preferred bitmap height
     * @return
     */
    public Bitmap loadRotatedBitmap(Uri uri, int reqWidth, int reqHeight)
    {
        // Rotation is applied after decoding and scaling. The fit test in decodeSampledBitmap
        // already allows either orientation.
        Bitmap ckecked = this.decodeSampledBitmap(uri, reqWidth, reqHeight);
        if (ckecked != null)
        {
            int rotation = this.readOrientation(uri);
            if (rotation != 0)
            {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                //generate a new bitmap
                Bitmap newAdjusted = BitmapUtils.cropBitmap(ckecked, 0, 0,
                        ckecked.getWidth(), ckecked.getHeight(), matrix);
                //recycle the old
                ckecked.recycle();
                ckecked = newAdjusted;
            }
        }
        return ckecked;
    }

    public Bitmap loadRotatedSmallBitmap(Uri uri)
    {
        Bitmap ckecked = this.decodeSmallBitmap(uri);
        if (ckecked != null)
        {
            int rotation = this.readOrientation(uri);
            if (rotation != 0)
            {
                Matrix matrix = new Matrix();
                matrix.setRotate(rotation);
                //create a new bitmap
                Bitmap newAdjusted = BitmapUtils.cropBitmap(ckecked, 0, 0,
                        ckecked.getWidth(), ckecked.getHeight(), matrix);
                //recycle the old
                ckecked.recycle();
                ckecked = newAdjusted;
            }
        }
        return ckecked;
    }

	/**
	 * Math Functions
	 *
	 */
	/**
	 * Given a positive integer,returns the greatest power of two less than or equal to the given integer
	 * @param n
	 * @return
	 */
	public static int floorPowerOfTwo(int n){
		// Examples: 6 gives 4, and 8 gives 8.
		if(n<=0){
			throw new IllegalArgumentException();
		}
		return Integer.highestOneBit(n);
	}
	
	public static int computeInSampleSizeFloor(int width,int height,int minSideLength){
		// minSideLength must be positive. Up to 8 the result rounds down to a power of two, and
		// above 8 down to a multiple of 8. For example, 4000/1024 = 3 gives 2, and 20000/1024 = 19
		// gives 16.
		int initialSize=Math.max(width/minSideLength,height/minSideLength);
		if(initialSize<=1){
			return 1;
		}
		return initialSize<=8?BitmapUtils.floorPowerOfTwo(initialSize):initialSize/8*8;
		
	}
	
	public static int computeSampleSize(int width,int height,boolean isUseSmallPic){
		// Target length of the longer side after sampling.
		int size=500;
		if(!isUseSmallPic){
			size=1000;
		}
		int initialSize=Math.max(width/size,height/size);
		int roundedSize;
		// The first guess rounds up to a power of two, or above 8 up to a multiple of 8. For
		// example, 3000x2000 at 1000 gives 3, which becomes 4.
		if(initialSize<=8){
			roundedSize=1;
			while(roundedSize<initialSize){
				roundedSize<<=1;
			}
		}else{
			roundedSize=(initialSize+7)/8*8;
		}
		// Halves while the longer sampled side would fall short of size. 3000x2000 goes from 4
		// (750 px) to 2 (1500 px). An image smaller than size ends at 0, which BitmapFactory
		// treats as 1.
		while(roundedSize>0&&Math.max(width/roundedSize, height/roundedSize)<size){
			roundedSize/=2;
		}
		return roundedSize;
	}
	/**
	 * Decode a image byte[] array and return the Bitmap ,and set the rotation of the given bitmap
	 * @param bytes the image bytes
	 * @param rotation the image rotation
	 * @param isUseSmallPic whether get the Small bitmap
	 * @return Bitmap
	 */
	static public Bitmap decodeBytesRotated(byte[] bytes,int rotation,boolean isUseSmallPic){
		// Returns null for null bytes or an unparseable header. Each OutOfMemoryError doubles the
		// sample size and decodes again.
		if (bytes==null) {
			return null;
		}
		boolean decodingSuc=false;
		BitmapFactory.Options opts;
		int sampleSize=-1;
		Bitmap res=null;
		do
		{
			try {
				opts=new BitmapFactory.Options();
				opts.inJustDecodeBounds=true;
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
				if (opts.mCancel||opts.outWidth ==-1 ||opts.outHeight ==-1) {
					return null;
				}
				if (sampleSize == -1) {
					opts.inSampleSize=Math.max(1, BitmapUtils.computeSampleSize(opts.outWidth, opts.outHeight, isUseSmallPic));
					sampleSize=opts.inSampleSize;
				}else {
					sampleSize*=2;
					opts.inSampleSize=sampleSize;
				}
				opts.inJustDecodeBounds=false;
				opts.inDither=false;
				opts.inPreferredConfig=Bitmap.Config.ARGB_8888;
				res=BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
				decodingSuc=true;
			} catch (OutOfMemoryError ex) {
				decodingSuc=false;
			}
		} while (!decodingSuc);
			if (rotation!=0) {
				Matrix m=new Matrix();
				m.setRotate(rotation);
				Bitmap roRes=BitmapUtils.cropBitmap(res, 0, 0, res.getWidth(), res.getHeight(), m);
				// If the rotated copy cannot be allocated, the unrotated bitmap is kept.
				if (roRes!=null) {
					res.recycle();
					res=roRes;
				}
		}
		return res;
	}
	/** Saves the image bytes to a file; a JPEG with optical set is not written */
	public File saveBytes(byte[] data,String path,String fileName,Bitmap.CompressFormat type,String optical){
		// A null path means the cache directory; any other directory is created if missing. Only
		// PNG gets ".png", and every other format gets ".jpg".
		File file=null;
		FileOutputStream out=null;
		if (path==null) {
			path=context.getCacheDir().getAbsolutePath();
		}else{
			file=new File(path);
			if (!file.isDirectory()&&!file.mkdirs()) {
				return null;
			}
		}
		try {
			String fileName2=((type==Bitmap.CompressFormat.PNG)?(fileName+".png"):(fileName+".jpg"));
			file=new File(path, fileName2);
			// An existing file is truncated. For JPEG with optical set, the file is left empty but
			// still returned.
			out=new FileOutputStream(file);
			if (type!=Bitmap.CompressFormat.JPEG||optical==null||optical.length()<=0) {
				out.write(data);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			closeQuietly(out);
		}
		// Null only when the directory cannot be created. A failed write still returns the file.
		return file;
	}
	
	/**
	 * Same naming and directory rules as saveBytes. It returns null whenever compression did not
	 * succeed, even though the file may already exist on disk.
	 */
	public File saveBitmap(Bitmap bitmap,String path,String fileName,Bitmap.CompressFormat type,String optical){
		File file=null;
		FileOutputStream out=null;
		boolean compressed=false;
		if (path==null) {
			path=context.getCacheDir().getAbsolutePath();
		}else {
			file=new File(path);
			if (!file.isDirectory()&&!file.mkdirs()) {
				return null;
			}
		}
		try {
			String fileName2=((type==Bitmap.CompressFormat.PNG)?(fileName+".png"):(fileName+".jpg"));
			file=new File(path,fileName2);
			out=new FileOutputStream(file);
			// a JPEG with optical set is not compressed here and counts as failed
			if (type!=Bitmap.CompressFormat.JPEG||optical==null||optical.length()<=0) {
				// Quality 90 applies to lossy formats; PNG ignores it.
				compressed=bitmap.compress(type, 90, out);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}finally {
			closeQuietly(out);
		}
		if (!compressed) {
			file=null;
		}
		return file;
	}

}
