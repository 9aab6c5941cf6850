/*
 * Presents the albums that a child loader finds in a source set as one list, with a title item
 * placed ahead of each child's media. rebuildChildren runs the loader over the source, reuses or
 * creates an Album for each child name, and swaps the new albums into children under that list's
 * lock. getDataVersion triggers the rebuild whenever the source reports a newer version or no
 * children exist yet. getItems and getItemsFlat then walk the children in order and turn a global
 * index window into getItems calls on each child, with or without title slots.
 */
package com.peltevik.gallery.album;

import android.content.Context;
import android.net.Uri;

import com.peltevik.gallery.app.GalleryApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ClusterAlbumSet extends MediaSet implements ItemList{

    protected GalleryApp GalleryApp;

    /**
     * Read only by the switch in rebuildChildren, where every value currently picks the same
     * loader.
     */
    protected int mode;

    /**
     * Set whose children are listed. The constructor registers this set as a listener on it, and
     * reload and the version checks delegate to it. When it is null, the name is empty and no
     * children are ever built.
     */
    protected MediaSet source;

    /**
     * Guarded by synchronizing on the list itself; rebuildChildren replaces its whole contents.
     */
    protected ArrayList children = new ArrayList();
    
	public LinkedHashMap itemCache = new LinkedHashMap(); 
	

    public ClusterAlbumSet(Path2 path, GalleryApp GalleryApp,
            MediaSet baseSet, int mode) {
        super(path, -1L);
    	this.GalleryApp = GalleryApp;
        this.source = baseSet;
        this.mode = mode;
        if( baseSet!=null){
        	baseSet.addListener(this);
        }
    }

    @Override
	public MediaSet getChild(int id) {
		MediaSet result = null;
		if (children != null) {
			synchronized (children) {
				if (id < children.size() && id >= 0) {
					result = (MediaSet) children.get(id);
				}
			}
		}
		return result;
	}
    
    @Override
	public int getChildCount() {
		return (children == null ) ? 0 : children.size();
	}

	@Override
	// 所有子相册的成员总数
	public int getTotalCount() {
		int totalCount = 0;
		synchronized (children) {
 		for (Object obj : children) {
			MediaSet set = (MediaSet) obj;
			// 获取子相片个数
			totalCount += set.getCount();
		} 
		}
		return totalCount;
	}

    @Override
    public String getName() {
    	return source == null ? "" : source.getName();
    }

    /**
     * 数据展示，每个子相册前插入一个分组标题项
     */
    @Override
	public ArrayList getItems(int start, int count) {
		if (start < 0) {
            start = 0;
        }
		ArrayList result = new ArrayList();
		if (count > 0 ) {
			 // 每个子相册多计一个标题项
			int child_count = getChildCount();
			// add counts the items already placed in result. pretotal is the exclusive end of
			// child k in the titled layout, where each child takes one title slot plus its count.
			// For counts 3 and 2 the layout is title, a0, a1, a2, title, b0, b1.
			int add = 0, pretotal = 0, subcount = 0;
			for (int k = 0; k < child_count; k++) {
				MediaSet obj = getChild(k);
				// A null child ends the walk, so later children are never reached.
				if (obj == null)
					break;
				// 获取有多少个成员
				subcount = obj.getCount();
				// 累计成员个数
				pretotal += (subcount+1);
				// 大于开始获取数据的角标
				if (pretotal > start) {
					// 处理分组描述
					Path2 path2 = Path2.fromString("/local/image/title/" 
					+ (long) (hashCode() + obj.hashCode()));
					// 获取或创建分组标题项
					ClusterItem subAlbum ;
					// The title path combines this set's and the child's hash codes, so repeated
					// calls for the same pair get back the object already on that path and only
					// refresh its name and resolver.
					if(path2.getObject()==null){
						subAlbum =	new ClusterItem( GalleryApp,  path2 );
					}else{
						subAlbum = (ClusterItem)path2.getObject(); 
					}
					
					subAlbum.showTitle = true;
					subAlbum.mName = obj.getName();
					subAlbum.setPathResolver(obj.getPathResolver());
					
					// 相对于当前对象已有多少数据
					int start2 = (pretotal - start);
					// start2 is how many slots of this child remain from start; if that exceeds
					// subcount, the title slot is included. For counts 3 and 2 with start 2 and
					// count 3: the first child has pretotal 4 and start2 2, so two items from
					// index 1 are read and start becomes 4. The second child has pretotal 7 and
					// start2 3, which exceeds 2, so its title is added, giving a1, a2, title.
					if (subcount - start2 > -1) {
						// 获取子集合的开始角标
						start2 = subcount - start2;
						// 获取数据
						if ((count - add) < (pretotal - start)) {
							// The rest of the request fits inside this child, so only what is
							// still needed is read and the walk stops.
							List list = obj.getItems(start2, count - add);
							result.addAll(list);
							add = add + (count - add);
							break;
						} else {
							List list = obj.getItems(start2, (pretotal - start));
							result.addAll(list);
							add = add + (pretotal - start);
							//起始位置
							start = start + (pretotal - start);
							if (add >= count)
								break;
						}
					} else {
						// The title sits at start, so the child is read from its first item once
						// the title has been added.
						start2 = 0;
						result.add(subAlbum);
						add++;
						//起始位置
						start++;
						// 获取数据
						if ((count - add) < (pretotal - start)) {
							List list = obj.getItems(start2, count - add);
							result.addAll(list);
							add = add + (count - add);
							break;
						} else {
							List list = obj.getItems(start2,(pretotal - start));
							result.addAll(list);
							add = add + (pretotal - start);
							//起始位置
							start = start + (pretotal - start);
							if (add >= count)
								break;
						}
					}
				}
			}
		}
		return result;
	}
    
	@Override
	public ArrayList getItemsFlat(int start, int count) {
		if (start < 0) {
            start = 0;
        }
		ArrayList result = new ArrayList();
		int child_count = getChildCount();
		// Uses the same index walk as getItems, but without title slots, so pretotal is the plain
		// sum of counts. For counts 3 and 2 with start 2 and count 3: the first child gives free
		// 1, so item 2 is read, and the second child then gives items 0 and 1.
		int add = 0, pretotal = 0, subcount = 0;
		for (int k = 0; k < child_count; k++) {
			MediaSet obj = getChild(k);
			if (obj == null)
				break;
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
	public void reload() {
		if( source!=null ){
			source.reload();
		}
	}
	

	@Override
	public long getDataVersion() {
        //当数据的版本号大于缓存数据的版本号，或者子节点为0，则重新加载数据
		if (source != null
				&& (source.getDataVersion() > mDataVersion || children.size() == 0)) {
			rebuildChildren();
			// The stored version is the source's raw version, not the value compared above.
			mDataVersion = source.getRawVersion();
		}
		return mDataVersion;
	}
		
	@Override
    public void activate()  {
       onActivate();
    }
	
	/**
	 * Albums already held by the data manager for a resolved path are reused, and only their info
	 * and name are updated. The new list is built outside the lock and swapped in under it, so
	 * getChild and getTotalCount see either the old list or the new one, never a partial one.
	 */
	private void rebuildChildren() {
		if( source == null ){
			return;
		}
		
	    Context context = GalleryApp.getAndroidContext() ;    
		ChildLoader childLoader = null ;
		
		switch(mode) {
			case 0:
			case 5:
				childLoader = new LocalChildLoader(context);	
				break;
			default:
				childLoader = new LocalChildLoader(context);
			
		}
		
		childLoader.load(source);
		
		ArrayList<MediaSet> sets = new ArrayList<MediaSet>();
		int n = childLoader.getChildCount();
		DataManager dataManager = GalleryApp.getDataManager();
		for (int i = 0; i < n; i++) {
			String name = childLoader.getChildName(i);
			// 按名称解析子相册路径，缓存中已存在则复用
			Path2 p = albumPathResolver.resolve(Uri.encode(name) ) ;
			Album album = (Album) dataManager.peekMediaObject(p);
			if (album == null) {
				 album = new Album(p, dataManager,this);
			}
			album.setChildInfo(childLoader.getChildInfo(p,i));
			album.setName(name);
			sets.add(album);
		}
		
		synchronized (children) {
			children.clear();
			children.addAll(sets);
		}
	}
	
	@Override
	public void setDataVersion(long mDataVersion) {
		this.mDataVersion = mDataVersion;
		// Only a zero version is passed on to the source; any other value changes just this set.
		if( mDataVersion==0 && this.source!=null ){
			this.source.setDataVersion(0);
		}
	}

}
