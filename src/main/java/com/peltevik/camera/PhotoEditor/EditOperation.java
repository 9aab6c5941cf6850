package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for one edit step. Subclasses apply and reset it and report whether it has changes and is
 * ready. items is emptied by finish().
 */
public abstract class EditOperation {
    protected List items = new ArrayList();

    public abstract void applyBlend(ImageBuffer render, ImageBuffer effect);

    public abstract void applyFrame(Frame frame, QImage image);

    public abstract void applyStep(FilterEffect e);

    public abstract void reset();

    public abstract boolean hasChanges();

    public abstract boolean isReady();

    public void finish() {
        items.clear();
    }
}
