package com.peltevik.common.uilib;

import android.app.Activity;

/**
 * Base Activity of the app's screens.
 */
public class QActivity extends Activity {
}
