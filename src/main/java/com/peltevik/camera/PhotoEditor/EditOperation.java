package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for one edit step. Subclasses apply and finish it and report whether it is ready, which is
 * whether it has changes. items is emptied by finish().
 */
public abstract class EditOperation {
    protected List items = new ArrayList();

    public abstract void applyBlend(ImageBuffer render, ImageBuffer effect);

    public abstract void applyFrame(Frame frame, QImage image);

    public abstract void applyStep(FilterEffect e);

    public void reset() {
        finish();
    }

    public boolean hasChanges() {
        return isReady();
    }

    public abstract boolean isReady();

    public void finish() {
        items.clear();
    }

    /** Whether the step can also be applied to the full-size photo; all steps are by default. */
    public boolean isRenderable() {
        return canProcessFullImage();
    }

    public boolean canProcessFullImage() {
        return true;
    }

    /** Whether the full-size step runs a frame filter of com.travel.filter. */
    public boolean hasFrameFilter() {
        return false;
    }

    public boolean isEffectChain() {
        return false;
    }

    /** Whether the preview shows the step while it is being adjusted. */
    public boolean supportsLivePreview() {
        return true;
    }
}
