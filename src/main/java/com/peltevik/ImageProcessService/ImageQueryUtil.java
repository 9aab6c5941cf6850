/*
 * Rebuilds stored processing requests as objects: queryImages reads each row into a ProcessItem,
 * and parseFilters turns parcelled bytes back into a BaseFilterDes array, also for filter data
 * sent through the binder.
 */
package com.peltevik.ImageProcessService;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Parcel;

import com.peltevik.common.DebugLog;
import com.travel.filter.BaseFilterDes;

import java.util.ArrayList;

public class ImageQueryUtil {
	public static ArrayList queryImages(ContentResolver resolver) {
		ArrayList results = new ArrayList();
		
		// Rows come newest first, by descending _id.
		Cursor cursor = resolver.query(ImageProcessContract.CONTENT_URI, 
				ImageProcessContract.PROJECTION, 
				null, null, "_id DESC");

		int idIndex = cursor.getColumnIndex("_id");
		int uriIndex = cursor.getColumnIndex("uri");
		int originalIndex = cursor.getColumnIndex("original_path");
		int parameterIndex = cursor.getColumnIndex("filter_parameter");

		boolean hasRow  = cursor.moveToFirst();
		
		while (hasRow) {
			ProcessItem item = new ProcessItem();
			// The item's uri is ITEM_URI with the row id appended; FinishOriginalTask later
			// deletes the row through it.
			item.uri = ContentUris.withAppendedId(ImageProcessContract.ITEM_URI, 
					cursor.getInt(idIndex));
			item.sourceUri = cursor.getString(uriIndex);
			item.originalPath = cursor.getString(originalIndex);
			item.filters = ImageQueryUtil.parseFilters(cursor.getBlob(parameterIndex));
			results.add(item);
			DebugLog.logDebug("ImageProcessService", "process add:"+item.sourceUri);
			hasRow = cursor.moveToNext();
		}
		cursor.close();
		return results;
	}
	
	public static BaseFilterDes[] parseFilters(byte[] data) {
		BaseFilterDes[] filters = null;
		if (data != null) {
			Parcel parcel = null;
        	try {
				parcel = Parcel.obtain();
				parcel.unmarshall(data, 0, data.length);
				parcel.setDataPosition(0);
				// a count, then per filter its class name followed by its parcelled state
				int count = parcel.readInt();
				// every entry carries at least the length word of its class name
				if (count < 0 || count > parcel.dataAvail() / 4) {
					// With 40 bytes left after the count, at most 10 entries pass; a count of 11
					// or a negative one ends here and the method returns null.
					throw new IllegalArgumentException("invalid filter count: " + count);
				}
				filters = new BaseFilterDes[count];
				for (int i=0;i<count;++i) {
					String name = parcel.readString();
					Class<? extends BaseFilterDes> type = Class.forName(name, false,
							ImageQueryUtil.class.getClassLoader()).asSubclass(BaseFilterDes.class);
					// Each filter's Parcel constructor reads its own state from the shared read
					// position, so entries must be read in the order they were written.
					filters[i] = type.getConstructor(Parcel.class).newInstance(parcel);
				}
			} catch (Exception e) {
				e.printStackTrace();
				filters = null;
			} finally {
				if (parcel != null) {
					parcel.recycle();
				}
			}
		}
		return filters;
	}
}
