/*
 * Copies video files into a directory on mounted external storage and saves bitmaps as JPEG files
 * in the app's external files area. The path-based copy methods wrap the path in a File and pass
 * it to the private copy method. That method picks the target directory and delegates the byte
 * copy to the File-to-File method. savePicture builds a name from the current time and compresses
 * the bitmap into it. Failures come back as null from the copy methods and as an empty string from
 * savePicture.
 */
package com.travel.videoeditor.utils;

import com.peltevik.camera.tool.DefaultEvent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaSaveUtil {
	
	private static final String SAVE_VIDEO_PATH = "weishi/videos";
	
	public static String copyVideoFile(String path) {
		return copyVideoFile(new File(path), false);
	}
	
	public static String copyDICMFile(String path) {
		return copyVideoFile(new File(path), true);
	}
	
	/**
	 * Returns null when the source is not a readable file, external storage is not mounted, or the
	 * byte copy fails. The target keeps the source's file name.
	 */
	private static String copyVideoFile(File file, boolean isMainPath) {
		String newPath = null;
		if (file.exists() && file.isFile() && file.canRead()) {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // SD卡正常挂载
                //保存视频
                File dir = null;
				if (!isMainPath) {
                    dir = new File(Environment.getExternalStorageDirectory(), SAVE_VIDEO_PATH);
                } else {
                    dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
                }
                // The result of mkdirs is not checked; if the directory cannot be made, opening
                // the output stream throws and the copy reports false.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                File file2 = new File(dir, file.getName());
				if (copyVideoFile(file, file2))
					newPath = file2.getAbsolutePath();
			}
		}

		return newPath;
	}
	
	public static boolean copyVideoFile(File fileFrom, File fileTo) {
		boolean result = false;
		if (!fileFrom.exists() || !fileFrom.isFile() || !fileFrom.canRead() ||
				fileTo == null) {
			return result;
		}
		
		try {
			// Without this check, copying a file onto itself would delete the source before it is
			// read.
			if (fileFrom.getCanonicalFile().equals(fileTo.getCanonicalFile())) {
				return result;
			}
		} catch (IOException e) {
			return result;
		}

		// An existing target is deleted first, so a file of the same name in the target directory
		// is replaced.
		if (fileTo.exists()) {
			fileTo.delete();
		}

		FileInputStream fosfrom = null;
		FileOutputStream fosto = null;
		try {
			fosfrom = new FileInputStream(fileFrom);
			fosto = new FileOutputStream(fileTo);
			
			byte[] bt = new byte[1024];
			int c;
			while ((c = fosfrom.read(bt)) > 0) {
				fosto.write(bt, 0, c);
			}
			
			// Closing here, before result is set, means an error on close still leaves the result
			// false.
			fosfrom.close();
			fosto.close();
			
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			DefaultEvent.closeQuietly(fosfrom);
			DefaultEvent.closeQuietly(fosto);
		}
		
		return result;
	}
	
	private static String createName(long dateTaken, Context context) {
	    Date date = new Date(dateTaken);
	    // The quoted VID is literal text, followed by the eight-digit date and the 24-hour time to
	    // the second.
	    SimpleDateFormat format = new SimpleDateFormat(
	            "'VID'_yyyyMMdd_HHmmss");
	    return format.format(date);
	}
	private static String getPicturePath(Context context) {
		File pictures = new File(VideoFileUtil.getExternalFilesDir(context),
				"pictures");
		pictures.mkdirs();
		return pictures.getAbsolutePath();
	}
	private static String generatePictureFilename(Context context) {
	    // Two pictures saved within the same second get the same path, and the later one
	    // overwrites the earlier.
	    String title = createName(System.currentTimeMillis(), context);
	    String filename = title + ".jpg";
	    File file = new File(getPicturePath(context));
	    file.mkdirs();
	    File pictureFile = new File(file, filename);
	    return pictureFile.getPath();
	}
	
	/**
	 * 保存图片到sdcard
	 */
	public static String savePicture(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        int quality = 100;
        OutputStream stream = null;
        String filepath = generatePictureFilename(context);
        try {
            stream = new FileOutputStream(filepath);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
            return "";
        }
        bitmap.compress(format, quality, stream);
        
        if (stream != null) {
        	try {
        		stream.close();
        	} catch (IOException e) {
        		e.printStackTrace();
        	}
        }
        
        return filepath;
    }

}
