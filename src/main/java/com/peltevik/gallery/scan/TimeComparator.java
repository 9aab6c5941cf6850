/*
 * Orders folder entries newest first by their path's modification time, read through JniUtil and
 * memoized in a map that the caller supplies and clears after sorting.
 */
package com.peltevik.gallery.scan;

import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.util.Comparator;
import java.util.Map;

class TimeComparator implements Comparator{
	final ScanAlbumSet albumSet;
	final Map modTimes;
	
	TimeComparator(ScanAlbumSet exSet, Map dates){
		albumSet = exSet;
		modTimes = dates;
	}

	@Override
	public int compare(Object _o1, Object _o2)
	{
		ScanObjectInfo prop1 = (ScanObjectInfo) _o1;
		ScanObjectInfo prop2 = (ScanObjectInfo) _o2;
		return compareTime(prop1,prop2);
	}
	//如果参数1比较大，返回-1
	public int compareTime(ScanObjectInfo bo1, ScanObjectInfo bo2)
	{
		// A cached 0 counts as missing, so a path whose time reads 0 is queried again on each
		// comparison; e.g. times 200 and 100 return -1, and equal times return 0.
		Long time1 = (Long) modTimes.get(bo1.mFilePath);
		long t1;
		if (time1 == null || time1.longValue() == 0) {
			t1 = JniUtil.getFileLastModTime(bo1.mFilePath);
			modTimes.put(bo1.mFilePath, t1);
		} else {
			t1 = time1.longValue();
		}
		
		Long time2 = (Long) modTimes.get(bo2.mFilePath);
		long t2;
		if (time2 == null || time2.longValue() == 0) {
			t2 = JniUtil.getFileLastModTime(bo2.mFilePath);
			modTimes.put(bo2.mFilePath, t2);
		} else {
			t2 = time2.longValue();
		}

		if (t1 > t2) {
			return -1;
		} else if (t1 < t2) {
			return 1;
		}
		
		return 0;
	}
}
