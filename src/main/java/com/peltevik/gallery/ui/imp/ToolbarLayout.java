package com.peltevik.gallery.ui.imp;

/**
 * How album labels look: title and count sizes and colours, and the label's height.
 */
public class ToolbarLayout {
    public int titleFontSize = 28;
    public int titleColor = 0xffffffff;
    public int countFontSize = 22;
    public int countColor = 0xffcccccc;
    public int labelHeight = 48;
    /** Album-set label metrics and background that the toolbar styles read from resources. */
    public int titleMaxWidth;
    public int titleTextSize;
    public int leftMargin;
    public int labelTextWidth;
    public int labelTextSize;
    public int backgroundColor;
}
