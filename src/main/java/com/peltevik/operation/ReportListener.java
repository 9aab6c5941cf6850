/*
 * Receives download callbacks for OperationManager's shared downloader and acts only on
 * completion. Start, stop, progress and error do nothing. onComplete reads the manager's
 * downloadType: a config file is parsed and its success recorded, and an image has its path
 * recorded. After either, operationListener gets the matching status code.
 */
package com.peltevik.operation;

import com.peltevik.report.AbstractDownloadTask;
import com.peltevik.report.DownloadListener;

class ReportListener implements DownloadListener {

	final OperationManager operationManager;

	ReportListener(OperationManager operationManager) {
		this.operationManager = operationManager;
	}

	@Override
	public void onStart2(AbstractDownloadTask task) {

	}

	@Override
	public void onStop(AbstractDownloadTask task) {

	}

	@Override
	public void onProgress(AbstractDownloadTask task) {

	}

	@Override
	public void onComplete(AbstractDownloadTask task) {
		// The path comes from the manager's downloader, not the task argument.
		String filePath = operationManager.downloader
				.getFilePath();

		// A null or empty path records nothing, so the flags keep the false values set when the
		// download began.
		if (filePath == null || "".equals(filePath)) {
			return;
		}

		switch (operationManager.downloadType) {
		case 0:
			// parseConfig returns false only for an empty path or a missing file, so the name
			// check is the main filter here.
			if (filePath.endsWith("config.xml") && operationManager.parseConfig(filePath)) {
				operationManager.editor.putBoolean("download_config_success", true);
				operationManager.editor.putString("download_config_file_path", filePath);
				operationManager.editor.commit();
				if(operationManager.operationListener != null) {
					operationManager.operationListener.onStatus(0, filePath);
				}
			}
			break;
		case 1:
			operationManager.editor.putBoolean("download_image_success", true);
			operationManager.editor.putString("download_image_file_path", filePath);
			if (operationManager.downloader
							.isDownloaded()) {
				operationManager.editor.putLong("download_image_file_time", System.currentTimeMillis());
			}
			operationManager.editor.commit();
			if(operationManager.operationListener != null) {
				operationManager.operationListener.onStatus(1, filePath);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(AbstractDownloadTask task) {

	}

}
