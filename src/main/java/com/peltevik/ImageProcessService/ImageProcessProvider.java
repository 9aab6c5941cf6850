/*
 * Exposes the imageprocess table through ContentResolver. URI_MATCHER sorts URIs into code 1, the
 * whole table, and code 2, one row whose id is the second path segment. Any other URI throws
 * IllegalArgumentException. For code 2, query, update and delete narrow the caller's selection to
 * that id, and insert accepts only code 1.
 */
package com.peltevik.ImageProcessService;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public class ImageProcessProvider extends ContentProvider {
	private DatabaseHelper dbHelper;
	private static final UriMatcher URI_MATCHER;
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI("com.welrevia.ImageProcessProvider", "items", 1);  //匹配所有Item的Uri
		URI_MATCHER.addURI("com.welrevia.ImageProcessProvider", "items/#", 2); //匹配指定ID的Item的Uri
	}
	
	@Override
	public boolean onCreate() {
		// Only builds the helper; the database is opened or created on the first
		// getReadableDatabase or getWritableDatabase call.
		dbHelper = new DatabaseHelper(getContext());
		return true;
	}
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("imageprocess");
		switch(URI_MATCHER.match(uri)){
		case 1: 
			//全部Items
			break;
		// For items/5 the path segments are items and 5, giving _id=5, which SQLiteQueryBuilder
		// combines with any caller selection.
		case 2: 
			//根据ID查找某个Item
			qb.appendWhere("_id=" + uri.getPathSegments().get(1));
			break;
		default: 
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		// Cursors returned here are told to requery when a change is notified for this URI.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}
	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Uri itemUri = null;
		//判断是否为插入整组数据的URI
		if(URI_MATCHER.match(uri) != 1){
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// An unknown URI is rejected before this try, so that exception reaches the caller. Every
		// failure inside, including the SQLException for a rowId of -1, is only printed, and null
		// is returned.
		try{
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            long rowId = db.insert("imageprocess", null, values);
            // If record is added successfully
            if(rowId > 0){
                itemUri = ContentUris.withAppendedId(ImageProcessContract.ITEM_URI, rowId);
                // Notifying the item URI also reaches observers registered on CONTENT_URI with
                // descendants, such as ProcessingObserver.
                getContext().getContentResolver().notifyChange(itemUri, null);
            }else{
            	throw new SQLException("Failed to insert row into " + uri);
            }
		}catch(Throwable t){
			t.printStackTrace();
		}
        
		return itemUri;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		int count = 0;
		try{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			switch(URI_MATCHER.match(uri)){
			case 1: 
				//全部Items
				count = db.delete("imageprocess", selection, selectionArgs);
				break;
			case 2: 
				//根据ID删除某个Item
				String itemId = uri.getPathSegments().get(1);
				// For items/7 with selection uri=?, this becomes _id = 7 AND uri=?. selectionArgs
				// still fill only the caller's placeholders.
				String where = "_id = " + itemId;
		        if(selection != null){
		        	where =  where + " AND " + selection;
		        }
				count = db.delete("imageprocess", where, selectionArgs);
				break;
			default: 
				throw new IllegalArgumentException("Unknown URI " + uri);
			}			
		}catch(RuntimeException t){
			// The failure is printed and then rethrown unchanged, so the caller still sees it.
			t.printStackTrace();
			throw t;
		}

		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		int count = 0;
		try{
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            switch(URI_MATCHER.match(uri)){
            case 1: 
                //全部Items
                count = db.update("imageprocess", values, selection, selectionArgs);
                break;
            case 2:
                //更新指定ID的Item
                String itemId = uri.getPathSegments().get(1);
                String where = "_id = " + itemId;
    	        if(selection != null){
    	        	where =  where + " AND " + selection;
    	        }
                count = db.update("imageprocess", values, where, selectionArgs);
                break;
            default: 
                throw new IllegalArgumentException("Unknown URI " + uri);                
            }			
		}catch(RuntimeException t){
			t.printStackTrace();
			throw t;
		}

        return count;
	}
}
