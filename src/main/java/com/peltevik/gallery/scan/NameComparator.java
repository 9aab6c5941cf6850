/*
 * Orders scanned folder entries by the last segment of their file path, compared case-sensitively
 * with String.compareTo; the album set passed in is stored but never consulted.
 */
package com.peltevik.gallery.scan;

import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.util.Comparator;

class NameComparator implements Comparator{
	
	final ScanAlbumSet albumSet;
	NameComparator(ScanAlbumSet exSet){
		albumSet = exSet;
	}
	
	@Override
	public int compare(Object _o1, Object _o2)
	{
		ScanObjectInfo prop1 = (ScanObjectInfo) _o1;
		ScanObjectInfo prop2 = (ScanObjectInfo) _o2;
		return compareName(prop1,prop2);
	}
	
	public int compareName(ScanObjectInfo bo1, ScanObjectInfo bo2)
	{
		File bucket1 =  new File(bo1.mFilePath);
		File bucket2 = new File(bo2.mFilePath);
		 return bucket1.getName().compareTo(bucket2.getName());
	}
}
