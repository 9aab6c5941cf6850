/*
 * Handles download requests on this handler's thread. Each message resets the matching success
 * flag and path in the "operation" preferences, sets up the manager's shared downloader and starts
 * it on a new background thread. The config message builds a fresh DownloadTask and empties the
 * parsed lists. The image message reuses that task, so a config download must have run first.
 * Completion reaches the manager's downloadListener, which uses downloadType to tell the two kinds
 * apart.
 */
package com.peltevik.operation;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.peltevik.report.DownloadTask;

import java.io.File;
import java.util.ArrayList;

class OperationHandler extends Handler {

	final OperationManager operationManager;

	OperationHandler(OperationManager operationManager) {
		this.operationManager = operationManager;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case OperationManager.MESSAGE_INITIATE_DOWNLOAD_CONFIG:
			// Type 0 makes ReportListener.onComplete parse the finished file as config instead of
			// recording it as an image.
			operationManager.downloadType = 0;
			// Parsing appends to these collections, so they are emptied here to keep a new config
			// from piling onto the old entries.
			operationManager.banners.clear();
			operationManager.bannerAttributes.clear();
			operationManager.webpages.clear();
			operationManager.texts.clear();
			
			// The flag and path are cleared before downloading, so prepareBanners and
			// getConfigFilePath see no config until the new one parses.
			operationManager.editor.putBoolean("download_config_success", false);
			operationManager.editor.putString("download_config_file_path", null);
			operationManager.editor.commit();

			ArrayList taskUrlList = new ArrayList();
			// The setting "config_url" points the download at another server.
			taskUrlList.add(operationManager.mContext.getSharedPreferences("operation", Context.MODE_PRIVATE)
					.getString("config_url", "http://203.0.113.10/ads/config.xml"));
			operationManager.downloader = new DownloadTask(
					operationManager.mContext, taskUrlList, "config.xml");
			operationManager.downloader
					.setListener(operationManager.downloadListener);
			new Thread(operationManager.downloader).start();
			break;

		case OperationManager.MESSAGE_INITIATE_DOWNLOAD_IMAGE:
			OperationItem item = (OperationItem) msg.obj;
			String imageName = item.getImageName();
			// A name with directory parts, or "." or "..", drops the request with no download; a
			// null name passes this check.
			if (imageName != null && !isPlainFileName(imageName)) {
				break;
			}
			operationManager.downloadType = 1;

			operationManager.editor.putBoolean("download_image_success", false);
			operationManager.editor.putString("download_image_file_path", null);
			operationManager.editor.putLong("download_image_file_time", 0);
			operationManager.editor.commit();

			taskUrlList = new ArrayList();
			taskUrlList.add(item.getImageUrl());
			// Needs the task built by a config download, since downloader stays null until one has
			// run.
			operationManager.downloader.reset();
			operationManager.downloader
					.setContext(operationManager.mContext);
			operationManager.downloader.setUrlList(taskUrlList);
			operationManager.downloader.setFileName(imageName);
			operationManager.downloader
					.setListener(operationManager.downloadListener);
			new Thread(operationManager.downloader).start();
			break;
		default:
			break;
		}
	}

	/**
	 * File.getName keeps only the last path segment, so "ads/a.png" gives "a.png" and fails the
	 * equality check, while "a.png" passes.
	 */
	private static boolean isPlainFileName(String name) {
		return name.equals(new File(name).getName()) && !".".equals(name)
				&& !"..".equals(name);
	}

}
