/*
 * Background pass that drops favourites whose files no longer exist from the manager's map and
 * from the favorite table. It then clears the shared freshing flag and stamps lastFreshTime, which
 * startFreshing uses to keep passes 5000 ms apart.
 */
package com.peltevik.gallery.scan;

import com.peltevik.common.DebugLog;
import com.peltevik.gallery.album.MediaSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class CacheFreshThread extends Thread {
	final CloudCacheManager owner;

	CacheFreshThread(CloudCacheManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		DebugLog.logInfo("CloudCacheDB", "freshFavCache begin");

		try {
			// Missing paths are gathered first and removed afterwards, because removing from the
			// map while walking its key set would break that iteration.
			List removedPathList = new ArrayList();
			for (Object o : owner.favInfos.keySet()) {
				String path = (String) o;

				File f = new File(path);
				if (!f.exists()) {
					removedPathList.add(path);
				}
			}

			// remove favorites whose files no longer exist
			int removeCount = removedPathList.size();
			for (int i = 0; i < removeCount; i++) {
				String removedPath = (String) removedPathList.get(i);
				owner.favInfos.remove(removedPath);
			}
			if (removeCount > 0) {
				owner.db.deleteFavorites(removedPathList);
				removedPathList.clear();
				owner.lastSyncTime = MediaSet.nextVersionNumber();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		CloudCacheManager.freshing = false;

		owner.lastFreshTime = System.currentTimeMillis();

		DebugLog.logInfo("CloudCacheDB", "freshFavCache end");
	}

}
