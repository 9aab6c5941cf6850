package com.peltevik.common.uilib;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;

/**
 * A QDialog whose content is a horizontal progress bar with a "progress/max" message and a percent
 * text, refreshed by ProgressHandler.
 */
public class QProgressDialog extends QDialog {
	ProgressBar progressBar;
	String messageFormat = "%1d/%2d";
	TextView messageView;
	NumberFormat percentFormat = NumberFormat.getPercentInstance();
	TextView percentView;

	public QProgressDialog(Context context) {
		super(context);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		messageView = new TextView(context);
		percentView = new TextView(context);
		content.addView(progressBar);
		content.addView(messageView);
		content.addView(percentView);
		setContentView(content);
	}
}
