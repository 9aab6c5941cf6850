/*
 * Runs scan requests on the worker looper that ScanManager.start creates. Each message code maps
 * to one ScanManager method. pendingMessage holds the code while that method runs and goes back to
 * 0 afterwards. The two check cases catch exceptions here, and scanOnAppStart catches its own.
 * handleMessage returns true for every code, unknown ones included.
 */
package com.peltevik.gallery.scan;

import android.os.Handler;
import android.os.Message;

import com.peltevik.common.DebugLog;

class ScanMessageHandler implements Handler.Callback {

    /**
     * Scan On App Start.
     */
    public static final int MSG_SCAN_ONCE_OFF = 1;

    /**
     * Check Col Changes.
     */
    public static final int MSG_CHECK_CHANGE = 2;
    
    /**
     * Check Col Changes When Fav Delete.
     */
    public static final int MSG_CHECK_CHANGE_FAV_DELETE = 3;

    /**
     * Package-private access lets this reach pendingMessage, mediaScanner and the scan methods
     * directly.
     */
    final ScanManager scanner;

    ScanMessageHandler(ScanManager scanner) {
        this.scanner = scanner;
    }

    /** {@inheritDoc} */
    @Override
    public boolean handleMessage(Message message) {
        // Set before dispatch so sendScanMessage can tell that the start-up scan is running and
        // hold back change checks. An unknown code stays stored here, because only the three cases
        // reset it.
        scanner.pendingMessage = message.what;
        switch (message.what) {
            case MSG_SCAN_ONCE_OFF:
                DebugLog.logInfo("FileScannerService", "scanOnAppStart begin");
                scanner.scanOnAppStart();
                // No try block is needed here because scanOnAppStart catches Exception internally.
                scanner.pendingMessage = 0;
                DebugLog.logInfo("FileScannerService", "scanOnAppStart end");
                break;

            case MSG_CHECK_CHANGE:
            	try {
            		DebugLog.logInfo("FileScannerService", "checkChangesAddOrDel begin");
            		scanner.checkChangesAddOrDel(scanner.mediaScanner);
            		DebugLog.logInfo("FileScannerService", "checkChangesAddOrDel end");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            	scanner.pendingMessage = 0;
            	break;
            	
            case MSG_CHECK_CHANGE_FAV_DELETE:
            	try {
            		DebugLog.logInfo("FileScannerService", "checkChangesWhenFavDelete begin");
            		scanner.checkChangesWhenFavDelete();
            		DebugLog.logInfo("FileScannerService", "checkChangesWhenFavDelete end");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            	scanner.pendingMessage = 0;
            	break;
            	
            default:
                break;
        }

        // Returning true marks every message as handled.
        return true;
    }

}
