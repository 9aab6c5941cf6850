/*
 * A PickerActivity that sets its own title when created and builds a Bundle from the launching
 * intent's extras.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;
import android.os.Bundle;

public class AlbumPicker extends PickerActivity
{
    @Override
    public void onCreate (Bundle savedInstances) {
        super.onCreate(savedInstances);
        setTitle(2131493687);
        Bundle bundle;
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        // getExtras returns null when the intent carries no extras, so an empty Bundle is used
        // instead.
        if (extras == null) {
            bundle = new Bundle();
        }
        else {
            bundle = new Bundle(extras);
        }
    }
}
