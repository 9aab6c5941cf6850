/*
 * A LinearLayout built from XML through the context-and-attributes constructor, holding a
 * selection flag and an index that start at false and zero.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EffectsDetailBar extends LinearLayout {

    private boolean selected = false;
    private int index = 0;

    public EffectsDetailBar(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

}
