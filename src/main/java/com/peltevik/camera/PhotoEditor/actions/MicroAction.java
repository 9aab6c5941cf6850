package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.FilterDesFilter;
import com.travel.filter.BaseFilterDes;

/** A filter of the filter panel: applies its filter descriptor to the photo at once. */
public class MicroAction extends EffectAction {
    public BaseFilterDes filter;

    public MicroAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        interactive = false;
        actionName = "MicroAction";
    }

    @Override
    public void applyEffect() {
        FilterDesFilter effect = new FilterDesFilter();
        effect.mFilterDes = filter;
        applyFilter(effect, true, true);
    }

    @Override
    public void stopEffect() {
    }
}
