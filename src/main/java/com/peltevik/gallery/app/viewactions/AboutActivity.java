/*
 * Shows a fixed layout and passes clicks on one of its views to an AboutButtonListener built with
 * this activity.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity
{
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903041);
        
        findViewById(2131689493).setOnClickListener(new AboutButtonListener(this));
    }
}
