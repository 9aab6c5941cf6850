/*
 * Resolves media content URIs to file paths and builds gallery cache keys and the camera folder
 * path from them. It also copies a resolved path to the clipboard. getRealPathFromUri is the
 * shared step that the cache key and clipboard methods depend on. getCameraDirPath relies on the
 * storage root detection in StorageUtil, so it needs that class's context to have been set first.
 */
package com.peltevik.camera.tool.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.ClipboardManager;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.gallery.album.DataManager;

import java.io.File;

public class MediaPathUtil {
    private static String[] blockedPackages = {
        "com.tencent.mobileqq", "com.tencent.mm", "com.tencent.qq", "com.tencent.WBlog", "com.sina.weibo",
        "com.tencent.qqphonebook", "com.qzone"
    };
    /**
     * Computed once when the class initializes, so a later change to the public DCIM location is
     * not seen.
     */
    public static final String dcimFolderName = resolveDcimFolderName();
    
    /**
     * Takes the last path segment of the public DCIM directory. For example,
     * "/storage/emulated/0/DCIM" gives "DCIM". If the split yields nothing, the default "DCIM"
     * stays.
     */
    private static String resolveDcimFolderName() {
        String dcimName = "DCIM";
        String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        if(dcimPath!=null){
            String[] paths = dcimPath.split("/");
            if(paths.length>0){
            	dcimName = paths[paths.length-1];
            }
        }
        return dcimName;
    }
    
    /**
     * Reads only the DATA column of the first row. It returns null for a null argument, no row, a
     * missing column or any exception, and the cursor is closed in every case.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String res = null;
        if(context==null||contentUri==null) return res;
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = null;
        try{
        	cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
	        if(cursor != null&&cursor.moveToFirst()) {
	        	int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
	        	if(column_index!=-1) {
					res = cursor.getString(column_index);
	        	}
	        }
        } catch(Exception e) {
        	
        } finally {
        	if(cursor!=null) cursor.close();
        }
        return res;
    }
    
    /**
     * The key under which the gallery caches the thumbnails of the image at a media uri: the
     * image's item path in the folder list. Null when the uri has no file.
     */
    public static String getCacheKey(DataManager dataManager, Uri uri) {
        String path = getRealPathFromUri(dataManager.mApp.getAndroidContext(), uri);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // For "/sdcard/DCIM/Camera/a b.jpg" this gives "/scan/" plus the hashCode of
        // "/sdcard/dcim/camera", then "/a%20b.jpg". It is the same lowercase-parent hash that
        // StorageUtil.buildMediaPath uses.
        return "/scan/" + file.getParent().toLowerCase().hashCode() + "/" + Uri.encode(file.getName());
    }

    /**
     * 获取Camera路径
     * (文件夹路径)
     * @return
     */
    public static String getCameraDirPath(){
    	// The first call triggers storage root detection if no root has been cached yet.
    	return FileTypeHelper.getStorageRoot() + "/"+dcimFolderName+"/Camera";
    }
    
    /**
     * 路径复制到剪贴板
     * @param ctx
     * @param imageUri
     */
    public static void copyPathToClipboard(Context ctx, Uri imageUri){
    	String realPath = MediaPathUtil.getRealPathFromUri(ctx, imageUri);	//得到绝对路径
    	ClipboardManager clipMgr = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
    	// Nothing is copied when the path cannot be resolved, and failures while writing to the
    	// clipboard are swallowed, so the caller gets no signal either way.
    	if( realPath != null && clipMgr != null){
    		try{
    			clipMgr.setText(realPath);	//写入路径到剪贴板
    		}catch(Exception e){
    		}
    	}
    }
    
}
