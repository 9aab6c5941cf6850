/*
 * Lists one bucket's images and videos for a single local calendar day, reading counts and pages
 * directly from the media content provider. The day string in mName is compared with the local
 * date of date_modified, or of datetaken when date_modified is 0. FeatureFlags.useQueryArgs
 * chooses between bound selection arguments and a whole statement written into the projection, and
 * Gallery.mediaFilter chooses images, videos or both. Rows become MediaItems through createItem
 * and are cached by absolute index until getDataVersion sees the source change and clears both the
 * cache and the count.
 */
package com.peltevik.gallery.album;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.peltevik.camera.tool.Assertions;
import com.peltevik.common.DebugLog;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.app.viewactions.Gallery;
import com.peltevik.gallery.common.FeatureFlags;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/***
 * 时间维度相册（缩略图和单张图片）
 * 通过媒体数据库查询实现
 *
 */

public class TimeClusterAlbum extends MediaSet {
	/**
	 * The day string matched against date(...,'localtime') in every query; it must be set before
	 * counting or reading.
	 */
	private String mName = "";
	/**
	 * Data manager used to look up existing items before new ones are created.
	 */
	protected DataManager cache;
	protected MediaSet source;

	/**
	 * 0 means not yet counted, so an empty day runs the count query again on every call.
	 */
	public int cachedCount = 0;
	/**
	 * Bucket matched by bucket_id; it stays 0 until assigned.
	 */
	public int bucketId;
	/**
	 * Maps an absolute item index to the MediaItem fetched for that index.
	 */
	public LinkedHashMap itemCache = new LinkedHashMap(); 
	
	/**
	 * Not set by the constructor; it must be assigned before getCount or getItems, which both use
	 * its content resolver.
	 */
	public GalleryApp galleryApp;
	
	private static final String[] PROJECTION_COUNT = {"count(*)" };

	/**
	 * A literal 0 keeps the width and height slots in the projection when the size columns are not
	 * used, so column positions are the same either way.
	 */
	private static String WIDTH_COLUMN = "0";
	private static String HEIGHT_COLUMN = "0";
	private static String RESOLUTION_COLUMN = "0";

	// 静态块在上面列名字段的初始化之后执行
	static {
		initColumns();
	}

	/**
	 * RESOLUTION_COLUMN always gets the real column name; only width and height depend on the
	 * flag.
	 */
	private static void initColumns(){
		if( FeatureFlags.hasSizeColumns ){
			WIDTH_COLUMN = "width";
			HEIGHT_COLUMN = "height";
		}
		
		RESOLUTION_COLUMN = "resolution";			
	}	
	
	/**
	 * Every query in this class goes to this URI.
	 */
	private Uri contentUri;
	
	public TimeClusterAlbum(Path2 path, DataManager dataManager,MediaSet source) {
		super(path, nextVersionNumber());
		this.cache = dataManager;
		this.source = source;
		contentUri = UriHelper.getMediaUri();
	}
	
	//查询条件区分：既有视频又有图片
	public String getMediaTypeClause(){
		// In the media store files table, media_type 1 is image and 3 is video; the default keeps
		// both.
		String mediaTypeClause = " AND (media_type=1 or media_type =3 )";
		if(Gallery.mediaFilter==Gallery.imageFilter) {
			mediaTypeClause = " AND  media_type =1 ";
		}else if(Gallery.mediaFilter==Gallery.videoFilter) {//视频显示
			mediaTypeClause = " AND media_type =3 ";
		}
		
		return mediaTypeClause;
		
	}
	

	@Override
	public String getName() {
		return mName;
	}
	
	public void setName(String name) {
		mName = name;
	}

	@Override
	@SuppressWarnings("deprecation")
	public int getCount() {
		if(cachedCount != 0){
			return cachedCount;
		}
		//从媒体文件表中读取个数
		Cursor cursor;
		// With query arguments, a single count(*) row comes back. The selection closes one more
		// parenthesis than it opens and ends with '--', so anything after it in the statement is
		// read as an SQL comment.
		if(FeatureFlags.useQueryArgs) {
			
			String mediaTypeClause = getMediaTypeClause();
			
			String[] projection = PROJECTION_COUNT;
			String selection  = "bucket_id = ? "+mediaTypeClause+" AND _data != '' AND _size > 0" +
			        " AND (case ifnull(date_modified,0) when 0 then date(datetaken/1000,'unixepoch','localtime')" +
			        " else date(date_modified,'unixepoch','localtime') end = ? )"+" ) --";

			String[] selectionArgs = new String[] {
					String.valueOf(bucketId), mName
			};
			cursor = galleryApp.getContentResolver()
					.query(contentUri, projection, selection, selectionArgs,null);
		}else {
			//时间
			String select = "bucket_id =  "+ bucketId ;
			
			String selectImage =" AND _data != '' AND _size > 0"
			         +" AND (case ifnull(date_modified,0) when 0 then date(datetaken/1000,'unixepoch','localtime')" 
			         +" else date(date_modified,'unixepoch','localtime') end = "+ DatabaseUtils.sqlEscapeString(mName) +"  ) ";
			select +=selectImage;
			
			if(Gallery.mediaFilter==Gallery.videoFilter) {
				// The last projection entry carries the FROM and WHERE clauses and ends with '--',
				// so the number of rows returned, not a count(*) value, becomes the album count.
				String[] mINNER_PROJECTION_VIDEO =  new String[] {
						"_id", 
						"title",
						"mime_type", 
						MediaStore.Video.Media.LATITUDE,
						MediaStore.Video.Media.LONGITUDE,
						"datetaken",
				    	MediaStore.MediaColumns.DATE_ADDED,
				    	MediaStore.Video.Media.DATE_MODIFIED, 
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.BUCKET_ID,
				    	MediaStore.Video.Media.SIZE,
				    	MediaStore.Video.Media.DURATION, 
				    	WIDTH_COLUMN,
				    	HEIGHT_COLUMN,
				    	
				    	RESOLUTION_COLUMN+" from video where " + select +"--"
				};
				
				cursor = galleryApp.getContentResolver()
						.query(contentUri, mINNER_PROJECTION_VIDEO ,null,null,null);
			}else if(Gallery.mediaFilter==Gallery.imageFilter){
				//图片
				String mINNER_PROJECTION_IMAGES[] = new String[]{                   
					MediaStore.Images.Media._ID,
					MediaStore.Images.Media.TITLE, 
					MediaStore.Images.Media.MIME_TYPE,
					MediaStore.Images.Media.LATITUDE,
		     	    MediaStore.Images.Media.LONGITUDE,
					"datetaken",
			    	MediaStore.MediaColumns.DATE_ADDED,
					MediaStore.Images.Media.DATE_MODIFIED, 
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_ID,
					MediaStore.Images.Media.SIZE,
					MediaStore.Images.Media.ORIENTATION,
					WIDTH_COLUMN,
					HEIGHT_COLUMN,
			    	RESOLUTION_COLUMN+" from images where " + select+ "--" 
				};
				
				cursor = galleryApp.getContentResolver()
						.query(contentUri, mINNER_PROJECTION_IMAGES,null,null,null);
			}else{
				
				// Images and videos are joined with a union inside a subquery selected with '*'.
				// Both halves list fifteen columns in the same order, with orientation in the
				// image half where the video half has duration.
				String mINNER_PROJECTION_VIDEO_IMAGES[] = new String[] {
					" * from ( select "+MediaStore.Images.Media._ID,
					MediaStore.Images.Media.TITLE, 
					MediaStore.Images.Media.MIME_TYPE,
					MediaStore.Images.Media.LATITUDE,
		     	    MediaStore.Images.Media.LONGITUDE,
		     	   "datetaken",	
					MediaStore.MediaColumns.DATE_ADDED,
					MediaStore.Images.Media.DATE_MODIFIED, 
					MediaStore.Images.Media.DATA,
					MediaStore.Images.Media.BUCKET_ID,
					MediaStore.Images.Media.SIZE,
					MediaStore.Images.Media.ORIENTATION,
					WIDTH_COLUMN,
					HEIGHT_COLUMN,
					RESOLUTION_COLUMN+" from images where " + select +
						"  union "+
					" select "+MediaStore.Video.Media._ID,
						MediaStore.Video.Media.TITLE,
						MediaStore.Video.Media.MIME_TYPE, 
						MediaStore.Video.Media.LATITUDE,
						MediaStore.Video.Media.LONGITUDE,
						"datetaken", 
				    	MediaStore.MediaColumns.DATE_ADDED,
				    	MediaStore.Video.Media.DATE_MODIFIED, 
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.BUCKET_ID,
				    	MediaStore.Video.Media.SIZE,
				     	MediaStore.Video.Media.DURATION,
				     	WIDTH_COLUMN,
				     	HEIGHT_COLUMN,
				     	RESOLUTION_COLUMN+" from video  where " +select  + 
				     " ) --"		
				};
				
				cursor = galleryApp.getContentResolver()
						.query(contentUri, mINNER_PROJECTION_VIDEO_IMAGES,null,null,null);
			}
		}
		
		// A failed query returns 0 without caching, so the next call queries again.
		if (cursor == null) {
			Log2.w("ClusterAlbumForTime", "query fail");
			return 0;
		}
		try {
			// The raw-SQL path counts the returned rows; the query-args path asserts that a row
			// exists and reads its single count(*) value.
			if (!FeatureFlags.useQueryArgs) {
				cachedCount = cursor.getCount();
				return cachedCount;
			}
			Assertions.assertTrue(cursor.moveToNext());
			cachedCount = cursor.getInt(0);
			return cachedCount;
		} finally {
			cursor.close();
		}
	}
	
	@Override
	public ArrayList getItems(int begin, int count) {
		if (begin < 0) {
            begin = 0;
        }
		DataManager dataManager = cache;
		ArrayList result = new ArrayList();
		
		//已经查询过，返回结果，不需要再次查询了
		boolean notEmpty = false; //表示缓存中缺少数据
		// Every index from begin to begin+count-1 must be cached. A single miss throws away the
		// hits and reloads the whole range: with indexes 20 to 24 cached, getItems(20, 10) misses
		// at 25 and re-queries 20 to 29.
		for(int j=begin;j<begin + count;j++) {
			Object obj=itemCache.get(j);
			if(obj==null) {
				notEmpty = true;
				break;
			}else {
				result.add((MediaItem)obj);
			}
		}
		
		if(notEmpty) {
			//清除历史缓存
			result.clear();
			
			DebugLog.logInfo("ClusterAlbumForTime", "getMediaItem begin： "
						+ begin+"--"+(begin + count)) ;
			
			// Sorts newest first by modification time in seconds, falling back to datetaken
			// divided by 1000 because datetaken is in milliseconds. _id breaks ties, so rows with
			// equal times keep a fixed order across limit pages.
			String order = "order by case ifnull(date_modified,0) when 0 then datetaken/1000"
				+"  else date_modified  end desc,_id desc " ;
			//limit 起始位置，获取长度
			order += " limit "+begin+" , "+count+" --";
	 	
			Cursor cursor;
			if(FeatureFlags.useQueryArgs) {
				String mediaTypeClause = getMediaTypeClause();
			 
				
				// Uses the same filter as getCount, followed by order and limit. The arguments are
				// bound in the order bucket, day, begin, count.
				String where = "bucket_id = ? " + mediaTypeClause+ " AND _data != '' AND _size > 0" +
				        " AND (case ifnull(date_modified,0) when 0 then date(datetaken/1000,'unixepoch','localtime')" +
				        " else date(date_modified,'unixepoch','localtime') end = ?  ) )" +
				        " order by case ifnull(date_modified,0) when 0 then datetaken/1000  else date_modified  end desc,_id desc  limit ? , ? --";
				
				
				cursor = galleryApp.getContentResolver() .query(contentUri,
						ImageItem.PROJECTION, where,new String[]{
							String.valueOf(bucketId) , mName, 
							String.valueOf(begin),
							String.valueOf(count)
					},null);
			}else {
				//时间
				String select = "bucket_id =  "+ bucketId;
				
				select+=" AND _data != '' AND _size > 0"
				         +" AND (case ifnull(date_modified,0) when 0 then date(datetaken/1000,'unixepoch','localtime')" 
				         +" else date(date_modified,'unixepoch','localtime') end = "+ DatabaseUtils.sqlEscapeString(mName) +"  ) ";
				
				if(Gallery.mediaFilter==Gallery.videoFilter) {
					String[] mINNER_PROJECTION_VIDEO =  new String[] {
							"_id", 
							"title",
							"mime_type", 
							MediaStore.Video.Media.LATITUDE,
							MediaStore.Video.Media.LONGITUDE,
							"datetaken",
					    	MediaStore.MediaColumns.DATE_ADDED,
					    	MediaStore.Video.Media.DATE_MODIFIED, 
							MediaStore.Video.Media.DATA,
							MediaStore.Video.Media.BUCKET_ID,
					    	MediaStore.Video.Media.SIZE,
					    	MediaStore.Video.Media.DURATION, 
					    	WIDTH_COLUMN,
					    	HEIGHT_COLUMN,
					    	
					    	RESOLUTION_COLUMN+" from video where " + select + order
					};
					
					cursor = galleryApp.getContentResolver()
							.query(contentUri, mINNER_PROJECTION_VIDEO,null,null,null);
				}else if(Gallery.mediaFilter==Gallery.imageFilter){
					//图片
					String mINNER_PROJECTION_IMAGES[] = 
							new String[] {                   
						MediaStore.Images.Media._ID,
						MediaStore.Images.Media.TITLE, 
						MediaStore.Images.Media.MIME_TYPE,
						MediaStore.Images.Media.LATITUDE,
			     	    MediaStore.Images.Media.LONGITUDE,
						"datetaken",
				    	MediaStore.MediaColumns.DATE_ADDED,
						MediaStore.Images.Media.DATE_MODIFIED, 
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.SIZE,
						MediaStore.Images.Media.ORIENTATION,
						WIDTH_COLUMN,
						HEIGHT_COLUMN,
				    	" 0 from images where " + select+ order 
					};
					
					cursor = galleryApp.getContentResolver()
							.query(contentUri, mINNER_PROJECTION_IMAGES,null,null,null);
				}else{
					
					String mINNER_PROJECTION_VIDEO_IMAGES[] = new String[] {
						" * from ( select "+MediaStore.Images.Media._ID,
						MediaStore.Images.Media.TITLE, 
						MediaStore.Images.Media.MIME_TYPE,
						MediaStore.Images.Media.LATITUDE,
			     	    MediaStore.Images.Media.LONGITUDE,
			     	   "datetaken",	
						MediaStore.MediaColumns.DATE_ADDED,
						MediaStore.Images.Media.DATE_MODIFIED, 
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.SIZE,
						MediaStore.Images.Media.ORIENTATION,
						WIDTH_COLUMN,
						HEIGHT_COLUMN,
						" 0"+ 
							" from images where " + select +
							"union "+
						" select "+MediaStore.Video.Media._ID,
						MediaStore.Video.Media.TITLE,
						MediaStore.Video.Media.MIME_TYPE, 
						MediaStore.Video.Media.LATITUDE,
						MediaStore.Video.Media.LONGITUDE,
						"datetaken", 
				    	MediaStore.MediaColumns.DATE_ADDED,
				    	MediaStore.Video.Media.DATE_MODIFIED, 
						MediaStore.Video.Media.DATA,
						MediaStore.Video.Media.BUCKET_ID,
				    	MediaStore.Video.Media.SIZE,
				     	MediaStore.Video.Media.DURATION,
				     	WIDTH_COLUMN,
				     	HEIGHT_COLUMN,
				     	RESOLUTION_COLUMN+" from video where " +select + 
					     ")  "+order		
					};
					
					cursor = galleryApp.getContentResolver()
							.query(contentUri, mINNER_PROJECTION_VIDEO_IMAGES,null,null,null);
				}
			}
			
			DebugLog.logInfo("ClusterAlbumForTime", "getMediaItem end： "
						+ begin+"--"+(begin + count)) ;
			
			if (cursor == null) {
				Log2.w("ClusterAlbumForTime", "query fail");
			}else {	
				try {
					while (cursor.moveToNext()) {
						 // Column 0 is read as the id and column 2 as the mime type, matching the
						 // projection order above. A mime type containing 'video' marks a video;
						 // anything else, including null, counts as an image.
						 int id = cursor.getInt(0);// _id
						 boolean isImage = true;
						 String mimeType = cursor.getString( 2 );
						 if (mimeType != null) {
			                 if(mimeType.toLowerCase().contains("video"))
			                	 isImage = false;
						 }
						 
						 Path2    path = null;
						 if(isImage){
							 // The prefix puts an image and a video that share an id on different
							 // paths.
							 path = getPathResolver().resolve( "image-" + id );
						 }else{	
							 path = getPathResolver().resolve( "video-" + id );
						 }
						 
						 MediaItem mediaItem = createItem( path ,cursor,dataManager,galleryApp,isImage );
						 
						 result.add(mediaItem);
						 // begin advances per row, so each item is cached under its absolute
						 // index; if fewer rows come back than requested, the missing indexes stay
						 // uncached.
						 itemCache.put(begin, mediaItem);
						 begin++;
					}
				} finally {
					cursor.close();
				}
			}
		}
	 
		return result;
		
	}
	
	/**
	 * Reuses the item the data manager already holds for the path and rebinds it to the current
	 * cursor row; otherwise it builds an ImageItem or VideoItem from that row. The cursor must
	 * already sit on the row, and any object held under the path must be a CursorItem.
	 */
	public static MediaItem createItem(
			Path2 path, Cursor cursor, DataManager dataManager ,
			GalleryApp galleryApp,boolean isImage
			) 
	{
		CursorItem item = (CursorItem) dataManager.peekMediaObject(  path );
		if (item == null) {
			// create a new object
			if(isImage) 
			  item =   new ImageItem( path , galleryApp, cursor );
			else
			  item = new VideoItem( path , galleryApp, cursor );
			
		} else {
			// initialize the object by cursor
			item.bind(cursor);
		}

		return item;
	}


	@Override
	public int getTotalCount() {
		// For this leaf album the total is the same as its own count.
		return this.getCount();
	}

	@Override
	public long getDataVersion() {
		// A newer source version discards both the cached items and the cached count, so the next
		// getCount and getItems query again.
		if(source.getDataVersion()>this.mDataVersion){
			this.mDataVersion = nextVersionNumber();
			itemCache.clear();
			cachedCount = 0;
		}
       
		return this.mDataVersion;
	}
	
	@Override
	public boolean isLeaf() {
		return true;
	}
	
	@Override
	public void delete() {
        
    }
	
	@Override
	public int getMediaType(){
      return 1029;
	}

}
