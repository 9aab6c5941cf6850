/*
 * Loads the favorite and favmap tables under loadLock and swaps them into the manager; on any
 * failure the old maps stay, but loading is still cleared and a freshing pass is requested.
 */
package com.peltevik.gallery.scan;

import java.util.Map;

class CacheLoadThread extends Thread {
	final CloudCacheManager owner;
	
	CacheLoadThread(CloudCacheManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run()
	{
		try {
			Map fileInfos;
			Map favMaps;

			synchronized (owner.loadLock) {
				fileInfos = owner.db.loadFavorites();
				favMaps = owner.db.loadFavMaps();
			}

			owner.favInfos = fileInfos;
			owner.favMaps = favMaps;
		} catch (Exception e) {
		}
		owner.loading = false;

		owner.startFreshing();
	}
}
