/*
 * Exposes every item from all children of a source set as one flat list with no title entries,
 * indexed from 0 across the children in order. The count comes from the source's total, getItems
 * maps an index window onto the children's getItems, and fillItems pages through that list into a
 * listener. getDataVersion follows the source and clears the local item cache when the source has
 * moved ahead.
 */
package com.peltevik.gallery.album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/***
 * 展示源相册集中所有子相册的数据
 *
 */

public class FilteredAlbum  extends Album implements ItemList {

	public LinkedHashMap itemCache = new LinkedHashMap(); 
	
	public FilteredAlbum(Path2 path, DataManager cache,MediaSet source) {
		super(path,cache, source);

	}
	
	/**
	 * Copies only the non-title entries, renumbering them from 0 in the map's key order. Entries
	 * title, a, b, title, c become 0→a, 1→b, 2→c.
	 */
	public FilteredAlbum(Path2 path, DataManager cache,MediaSet source,Map cacheItems) {
		super(path,cache, source);
		//只保留非分组标题的条目
        int offset = 0;
		if( cacheItems!=null ){
			for(Object key : cacheItems.keySet().toArray() ) {
				boolean isItem = !(cacheItems.get(key) instanceof ClusterItem);
				if(isItem){
					itemCache.put(offset, cacheItems.get(key));
					offset++;
				}	
			}
		}
		
	}

	@Override
	public int getCount() {
		// The source's total excludes title slots, which matches the flat indexing used in
		// getItems.
		return source.getTotalCount();
	}

	@Override
	public int getTotalCount() {
		return source.getTotalCount();
	}
	
	@Override
	public ArrayList getItems(int start, int count) {
		if (start < 0) {
            start = 0;
        }
		ArrayList result = new ArrayList();
		int child_count = source.getChildCount();
		int add = 0, pretotal = 0, subcount = 0;
		for (int k = 0; k < child_count; k++) {
			MediaSet obj = source.getChild(k);
			// A null child is skipped and the walk continues.
			if (obj == null)
				continue;
			// 获取有多少个成员
			subcount = obj.getCount();
			// 累计成员个数
			pretotal += subcount;
			// 大于开始获取数据的角标
			if (pretotal > start) {
				// 当前子相册中剩余可取的个数
				int free = pretotal - start;
				// 获取子集合的开始角标
				int start2 = subcount - free;
				if (start2 < 0)
					start2 = 0;
				// 获取数据
				if ((count - add) < free) {
					result.addAll(obj.getItems(start2, count - add));
					add = add + (count - add);
					break;
				} else {
					List list = obj.getItems(start2, free);
					result.addAll(list);
					//已添加
					add = add + free;
					//起始位置
					start = start + free;
					if (add >= count)
						break;
				}
			}
		}
		return result;
	}

	@Override
	protected int fillItems( ItemListener ItemListener , int itemOffset ) {
		 // Reads in pages of getPageSize: with a total of 25 and a page size of 10 it calls
		 // getItems(0,10), then (10,10), then (20,5). Each listener position is itemOffset plus
		 // the item's global index. The method returns total even if a page came back short.
		 int total=getCount();
		 int i=0;
		 while(i<total) {
			 int n = Math.min(getPageSize(), total-i);
			 ArrayList list = getItems(i,n);
			 int j=0;
			 int m = list.size();
			 while(j<m) {
				 ItemListener.onItem(itemOffset+i+j,(MediaItem)list.get(j));
				 ++j;
			 }
			 i += n;
		 }
		 return total;
	} 

	@Override
	public boolean isReady() {
		return source.isReady();
	}

	@Override
	public long getDataVersion() {
		//清除缓存数据，更新版本号
		if(source.getDataVersion()>this.mDataVersion){
			itemCache.clear();
			// A fresh version number is taken rather than the source's, so each change seen in the
			// source yields a new value here.
			this.mDataVersion = nextVersionNumber();
		}
				
		return this.mDataVersion;
	}
	
	
	@Override
    public void setDataVersion(long mDataVersion) {
    	this.mDataVersion = mDataVersion;
    	if( mDataVersion==0 && this.source!=null ){
    		this.source.setDataVersion(0);
    	}
    }
	
}
