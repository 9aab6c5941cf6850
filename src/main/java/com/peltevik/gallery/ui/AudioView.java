/*
 * An image view that loads six indicator drawables when built and animates between them one frame
 * at a time. Each call to advanceFrame shows the current frame and moves frameIndex one step
 * towards the target mIndex. It then posts a delayed message on mHandler.
 */
package com.peltevik.gallery.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peltevik.gallery.R;

import java.util.ArrayList;

public class AudioView extends ImageView {
    static final int[] frameResIds = new int[] {
        R.drawable.audio_indicator_01,
        R.drawable.audio_indicator_02,
        R.drawable.audio_indicator_03,
        R.drawable.audio_indicator_04,
        R.drawable.audio_indicator_05,
        R.drawable.audio_indicator_06
    };
    /**
     * Target frame; it must stay within 0 to 5, the loaded frames, or frames.get fails.
     */
    int mIndex;
    ArrayList frames = new ArrayList();
    int frameIndex = 0;
    Handler mHandler = new FrameHandler(this);

    public AudioView(Context context, AttributeSet attr) {
        super(context, attr);

        Resources res = context.getResources();
        for (int i = 0; i < frameResIds.length; i++) {
            // Frames are added in frameResIds order, so list position i holds the i-th drawable.
            frames.add(res.getDrawable(frameResIds[i]));
        }
    }

    // Shows the current frame and steps one frame towards mIndex until it is reached.
    void advanceFrame() {
        setImageDrawable((Drawable)frames.get(frameIndex));
        if(mIndex!=frameIndex){
            if(mIndex > frameIndex){
                frameIndex++;
            }else{
                frameIndex --;
            }
            // Over successive calls with mIndex 2 and frameIndex 0, frames 0, 1 and 2 are shown,
            // and the call showing frame 2 posts no message.
            mHandler.sendEmptyMessageDelayed(0, 100);
        }
    }
}
