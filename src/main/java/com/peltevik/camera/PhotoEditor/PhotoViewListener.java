package com.peltevik.camera.PhotoEditor;

import android.graphics.RectF;
import android.view.View;

/** Told by the photo view where the photo lies, and which overlay view to put away. */
public interface PhotoViewListener {
    void setCropRect(RectF cropRect);

    void hideView(View view);
}
