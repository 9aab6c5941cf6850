/*
 * Message dispatch for the panel. Codes 0 and 2 both call loadItems with arg1 and arg2 and differ
 * only in the boolean flag. Code 1, sent by the refresh button, empties the multi-select manager
 * and then either resets the view or opens the still-image camera. Any other code throws
 * AssertionError.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;

import com.peltevik.gallery.R;
import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.SafeHandler;

class MessageHandler extends SafeHandler {
    final ControlPanel host;

    MessageHandler(ControlPanel host, ActivityBase activityBase) {
        super(activityBase);
        this.host = host;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                host.loadItems(msg.arg1, msg.arg2, false);
                break;
            }
            case 2: {
                host.loadItems(msg.arg1, msg.arg2, true);
                break;
            }
            case 1: {
                // When the page data holds the return value under EXTRA_KEY (matched
                // case-insensitively), the view is reset in place; otherwise the camera opens for
                // a result under request code 12.
                Bundle data = host.getData();
                String key = data.getString(Gallery.EXTRA_KEY);
                if (com.peltevik.gallery.scan.MultiSelectImageManager.getInstance() != null) {
                    com.peltevik.gallery.scan.MultiSelectImageManager.getInstance().clear();
                }
                if (key != null && key.equalsIgnoreCase(Gallery.VALUE_RETURN)) {
                    host.resetView();
                    host.pageContext.activity.overridePendingTransition(R.anim.popup_enter,
                            R.anim.fade_scale_out_ground);
                } else {
                    // Before leaving for the camera, the multi-select adapter is emptied as well.
                    if (com.peltevik.gallery.scan.MultiSelectImageManager.getInstance() != null) {
                        com.peltevik.gallery.scan.MultiSelectImageManager.getInstance().getAdapter().clear();
                    }
                    Intent intent = new Intent(
                            MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
                    host.pageContext.activity.startActivityForResult(intent, 12);
                    host.pageContext.activity.overridePendingTransition(R.anim.popup_enter,
                            R.anim.fade_scale_out_ground);
                }
                break;
            }
            default:
                throw new AssertionError(msg.what);
        }
    }
}
