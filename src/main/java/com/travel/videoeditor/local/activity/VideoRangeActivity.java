package com.travel.videoeditor.local.activity;

import android.app.Activity;

/** Base of the clipper's screen: once clipping has begun, the thumbnail tasks stop decoding frames. */
public class VideoRangeActivity extends Activity {
    public boolean mBeginClip = false;
}
