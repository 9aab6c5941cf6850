/*
 * Holds one scanned media item: its path, size, modification time, thumbnail path and a pending
 * action code, with equality and hashing based on the file path alone.
 */
package com.peltevik.picscanner;

public  class ScanObjectInfo
{
	public static final int EActionDelete = 1;
	public static final int EActionUpdate =2; 
	public long mType;
	public long mFileSize;
	public long mModifyDate;
	public String mFilePath;
	public String mThumbPath = "";
	public int mWantActionType=0;//0 : not wantaction,1:want delete,2:want update

	public ScanObjectInfo()
	{
		
	}
	
	/**
	 * Splits the path on forward or back slashes and keeps the last piece, e.g. "a/b\\c.jpg" gives
	 * "c.jpg"; a null path gives "", and so does "/", which splits into no elements.
	 */
	public String getObjectHandle()
	{		
		String name = "";				
		if(mFilePath!=null)
		{
			String[] array = mFilePath.split("/|\\\\");
			if(array!=null && array.length>0)
				name = array[array.length-1];				
		}				
		return name;
	}
	
	/**
	 * Returns the whole path, not just the name; getObjectHandle gives the bare name.
	 */
	public String getFileName()
	{
		return mFilePath;
	}
	
	public void setFileName(String mFileName)
	{
		this.mFilePath = mFileName;
	}
	public long getModTime()
	{
		return mModifyDate;
	}
	
	public void setModTime(long mModTime)
	{
		this.mModifyDate = mModTime;
	}
	public long getFileSize()
	{
		return mFileSize;
	}
	
	public void setFileSize(long mFileSize)
	{
		this.mFileSize = mFileSize;
	}
	
	
	/**
	 * Equal only when both paths are non-null and equal, so an object with a null path is not
	 * equal even to itself; hashCode agrees by hashing the path or returning 0.
	 */
	@Override
	public boolean equals(Object object)
	{
		boolean result = false;
	    if ((object instanceof ScanObjectInfo) && (mFilePath!=null)) {
	        ScanObjectInfo neobject= (ScanObjectInfo) object;
	        if(neobject.mFilePath!=null)
	        	result = neobject.mFilePath.equals(mFilePath);
	    }
	    return result;
	}

	@Override
	public int hashCode()
	{
		return (mFilePath != null) ? mFilePath.hashCode() : 0;
	}
}
