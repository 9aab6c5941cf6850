/*
 * Process-wide style holder that reads colors, column counts, gaps, paddings and toolbar label
 * sizes from resources once and exposes them as public fields. getInstance is synchronized and
 * builds it on first use; later calls return that object and ignore their context. Grid values go
 * into a LayoutSpec and label values into a ToolbarLayout.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.content.res.Resources;

import com.peltevik.gallery.ui.LayoutSpec;
import com.peltevik.gallery.ui.imp.ToolbarLayout;
import com.peltevik.gallery.util.DensityUtils;

public class ToolbarStyleNegative {
	public int accentColor;

	public LayoutSpec viewConfig;
	public int paddingTop;
	public int paddingBottom;
	public ToolbarLayout toolbarLayout;

	/**
	 * Built once on the first getInstance and kept for the process, so later resource changes are
	 * not reflected.
	 */
	private static ToolbarStyleNegative instance;

	public static synchronized ToolbarStyleNegative getInstance(Context context) {
		if (instance == null) {
			instance = new ToolbarStyleNegative(context);
		}
		return instance;
	}

	private ToolbarStyleNegative(Context context) {
		Resources resources = context.getResources();
		this.accentColor = resources.getColor(2131296290);
		this.viewConfig = new LayoutSpec();
		this.viewConfig.columnsLand = resources.getInteger(2131361795);
		this.viewConfig.columnsPort = resources.getInteger(2131361796);
		this.viewConfig.slotGap = resources
				.getDimensionPixelSize(2131427532);
		// A negative offset, the pixel size of -5 dp, which shifts items the other way from the 2
		// dp offset used by the positive style.
		this.viewConfig.verticalOffset = DensityUtils.dpToPixel(-5);

		this.paddingTop = resources.getDimensionPixelSize(2131427530);
		this.paddingBottom = resources.getDimensionPixelSize(2131427531);

		this.toolbarLayout = new ToolbarLayout();
		// Unlike the positive style, the label height here is the raw dimension, without the
		// vertical offset added.
		this.toolbarLayout.labelHeight = resources.getDimensionPixelSize(2131427534);
		this.toolbarLayout.titleMaxWidth = resources
				.getDimensionPixelSize(2131427535);
		this.toolbarLayout.titleTextSize = resources
				.getDimensionPixelSize(2131427536);

		this.toolbarLayout.titleFontSize = resources
				.getDimensionPixelSize(2131427537);
		this.toolbarLayout.countFontSize = resources
				.getDimensionPixelSize(2131427538);

		this.toolbarLayout.leftMargin = resources.getDimensionPixelSize(2131427539);


		this.toolbarLayout.labelTextWidth = resources.getDimensionPixelSize(2131427540);
		this.toolbarLayout.labelTextSize = resources.getDimensionPixelSize(2131427541);

		this.toolbarLayout.backgroundColor = resources.getColor(2131296291);
		this.toolbarLayout.titleColor = resources.getColor(2131296292);
		this.toolbarLayout.countColor = resources.getColor(2131296293);
	}
}
