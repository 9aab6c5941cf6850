/*
 * A frame container that inflates a layout supplied by its subclass into itself, and inflates it
 * again when the device configuration changes. Click actions and the ids whose enabled or selected
 * state was set are recorded as they are applied. After re-inflation the actions are re-attached
 * and that state is copied from the old views onto the new ones.
 */
package com.peltevik.camera.PhotoEditor.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public abstract class RestorableView extends FrameLayout {
	/**
	 * Maps view id to its click action so each action can be re-attached after re-inflation; a
	 * second action for the same id replaces the first.
	 */
	private final HashMap clickActions = new HashMap();
	private final LayoutInflater inflater;
	protected final HashSet stateViewIds = new HashSet();

	public RestorableView(Context context, AttributeSet attrset) {
		super(context, attrset);
		inflater = (LayoutInflater) context.getSystemService("layout_inflater");
	}

	private void inflateLayout() {
		if (getChildCount() != 0) {
			removeAllViews();
		}
		inflater.inflate(getLayoutId(), this, true);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		inflateLayout();
	}
	
	@Override
	protected void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		// Captured before inflateLayout removes it, because the old views are the only place the
		// previous enabled and selected state lives.
		View view = getChildAt(0);
		inflateLayout();
		// re-attach the click actions to the freshly inflated views
		for (Object item : clickActions.entrySet()) {
			Map.Entry entry = (Map.Entry) item;
			setClickAction(((Integer) entry.getKey()).intValue(),
					(Runnable) entry.getValue());
		}

		// carry the enabled/selected state over from the old views
		for (Object item : stateViewIds) {
			int i = ((Integer) item).intValue();
			View view1 = view.findViewById(i);
			setViewEnabled(i, view1.isEnabled());
			setViewSelected(i, view1.isSelected());
		}
	}

	public void onSelectionChanged(View view, boolean selected) {
	}

	protected abstract int getLayoutId();

	/**
	 * The id must exist in the current layout, since findViewById's result is used without a
	 * check.
	 */
	public void setClickAction(int i, Runnable runnable) {
		findViewById(i).setOnClickListener(new ViewClickListener(this,
				runnable));
		clickActions.put(Integer.valueOf(i), runnable);
	}

	public void setViewEnabled(int i, boolean enabled) {
		findViewById(i).setEnabled(enabled);
		stateViewIds.add(Integer.valueOf(i));
	}

	public void setViewSelected(int i, boolean selected) {
		View view = findViewById(i);
		view.setSelected(selected);
		onSelectionChanged(view, selected);
		stateViewIds.add(Integer.valueOf(i));
	}
}
