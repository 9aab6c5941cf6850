package com.peltevik.camera.PhotoEditor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.peltevik.camera.PhotoEditor.ImageBuffer;

/**
 * A frame of the frames panel: its frame drawable (a nine-patch), icon and name. On the preview the
 * frame is drawn over the photo's edges; the full-size photo gets it from FrameFilter.
 */
public class MergeFrameFilter extends FilterEffect {
    public final int mResId;
    public final int mIconId;
    public final int mMaskId;
    public final String mName;
    private final Context context;
    private boolean rendered;

    public MergeFrameFilter(int frameResId, int iconResId, int maskResId, String label, Context context, int viewWidth, int viewHeight) {
        this.mIconId = iconResId;
        this.mResId = frameResId;
        this.mMaskId = maskResId;
        this.mName = label;
        this.context = context;
    }

    /** Whether the preview has been drawn with the frame. */
    public boolean isRendered() {
        return rendered;
    }

    @Override
    public void apply(ImageBuffer oldbuffer, ImageBuffer newbuffer) {
        Bitmap result = oldbuffer.toBitmap();
        Drawable frame = context.getResources().getDrawable(mResId);
        frame.setBounds(new Rect(0, 0, result.getWidth(), result.getHeight()));
        frame.draw(new Canvas(result));
        newbuffer.setBitmap(result);
        rendered = true;
    }
}
