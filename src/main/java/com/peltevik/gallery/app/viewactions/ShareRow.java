/*
 * Plain holder for one share choice: its icon, label and launch intent.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class ShareRow {
	public Drawable icon;
	public String name;
	public Intent intent;
}
