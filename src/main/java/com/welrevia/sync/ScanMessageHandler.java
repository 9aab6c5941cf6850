/*
 * Callback for the scanner's worker Handler that maps message codes to FolderScanner work: 1 runs
 * the path scan, 2 the change check, and 3 the favorite-delete check.
 */
package com.welrevia.sync;

import android.os.Handler;
import android.os.Message;

import com.peltevik.common.DebugLog;

class ScanMessageHandler implements Handler.Callback {

	final FolderScanner scanner;

	ScanMessageHandler(FolderScanner scanner) {
		this.scanner = scanner;
	}

	@Override
	public boolean handleMessage(Message msg) {
		// currentTask holds the code while the work runs and goes back to 0 after each of the
		// three cases.
		scanner.currentTask = msg.what;
		switch (msg.what) {
		case 1: // scan on app start
			DebugLog.logInfo("FileScannerService", "scanOnAppStart begin");
			scanner.runPathScan();
			scanner.currentTask = 0;
			DebugLog.logInfo("FileScannerService", "scanOnAppStart end");
			break;
		case 2: // folders added or deleted
			// runPathScan catches its own failures. Codes 2 and 3 are wrapped here so that an
			// exception does not escape to the looper.
			try {
				DebugLog.logInfo("FileScannerService", "checkChangesAddOrDel begin");
				scanner.checkChanges(scanner.galleryData);
				DebugLog.logInfo("FileScannerService", "checkChangesAddOrDel end");
			} catch (Exception e) {
				e.printStackTrace();
			}
			scanner.currentTask = 0;
			break;
		case 3: // favorite deleted
			try {
				DebugLog.logInfo("FileScannerService", "checkChangesWhenFavDelete begin");
				scanner.checkFavDeleteChanges();
				DebugLog.logInfo("FileScannerService", "checkChangesWhenFavDelete end");
			} catch (Exception e) {
				e.printStackTrace();
			}
			scanner.currentTask = 0;
			break;
		default:
			break;
		}
		// Returning true marks every message as handled.
		return true;
	}
}
