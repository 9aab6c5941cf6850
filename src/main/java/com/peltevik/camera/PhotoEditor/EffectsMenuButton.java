/*
 * A LinearLayout button that passes a pressed state to its children whenever it is pressed or
 * focused, so they draw the same highlight as the container.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EffectsMenuButton extends LinearLayout {
    public EffectsMenuButton(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        dispatchSetPressed((isPressed()) || (isFocused()));
    }
}
