/*
 * Forwards change notifications for the controller's current item to the controller's handler as
 * message 15, so they are handled on the handler's thread rather than the caller's.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.album.MediaChangeListener;
import com.peltevik.gallery.album.MediaObject;

class MediaChangeHandler implements MediaChangeListener {

    final MovieViewController owner;

    MediaChangeHandler(final MovieViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onMediaChanged(MediaObject mediaObject, boolean sizeChanged, boolean infoChanged) {
        // The comparison is by reference, so an equal but distinct object is ignored. arg1 carries
        // infoChanged as 1 or 0, and sizeChanged is not passed on.
        if (mediaObject == this.owner.currentItem) {
            this.owner.mHandler
                    .obtainMessage(15,
                            infoChanged ? 1 : 0, 0, mediaObject).sendToTarget();
        }
    }

}
