package com.peltevik.gallery.app.viewactions;

import android.app.Activity;

/** Base of the gallery's picker screens. */
public class PickerActivity extends Activity {
}
