/*
 * Custom dialog built from one inflated layout. The constructor finds the title, icon, message and
 * button views, setters fill them in, and show() hides every part left empty before displaying.
 * onCreate sizes the window to fill the screen in portrait and installs the layout through the
 * superclass, while the public setContentView only swaps the contents of the message area. Button
 * clicks go through PositiveClickListener and NegativeClickListener, which report the button to
 * the caller and dismiss the dialog.
 */
package com.peltevik.common.uilib;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltevik.gallery.util.DensityUtils;

public class QDialog extends Dialog {
	protected Context mContext;

	private LinearLayout rootView;
	private LinearLayout titleContainer;
	private ImageView iconView;
	private TextView titleView;
	private LinearLayout messageContainer;
	private TextView messageView;
	private LinearLayout negativeContainer;
	private LinearLayout positiveContainer;
	private TextView negativeButton;
	private TextView positiveButton;
	private boolean autoDismiss = true;

	public QDialog(Context context) {
		super(context, 2131624032);
		this.initViews(context, 2131624032);
	}

	private void initViews(Context context, int theme) {
		mContext = context;
		// The no-title feature has to be requested before any content is set, so this runs in the
		// constructor ahead of onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		rootView = (LinearLayout) LinearLayout.inflate(mContext, 2130903135, null);
		titleContainer = (LinearLayout) rootView.findViewById(2131689947);
		iconView = (ImageView) rootView.findViewById(2131689948);
		titleView = (TextView) rootView.findViewById(2131689949);
		titleView.setTextColor(Color.rgb(0, 0, 0));
		messageContainer = (LinearLayout) rootView.findViewById(2131689950);
		negativeContainer = (LinearLayout) rootView.findViewById(2131689954);
		positiveContainer = (LinearLayout) rootView.findViewById(2131689956);
		negativeButton = (TextView) rootView.findViewById(2131689955);
		negativeButton.setTextColor(Color.rgb(0, 0, 0));
		positiveButton = (TextView) rootView.findViewById(2131689957);
		positiveButton.setTextColor(Color.rgb(0, 0, 0));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WindowManager.LayoutParams lp = this.getWindow().getAttributes();

		lp.height = LayoutParams.FILL_PARENT;
		lp.width = LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.CENTER;
		lp.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		getWindow().setAttributes(lp);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		// super is called here because this class's own setContentView places views inside the
		// message area instead of making them the whole layout.
		super.setContentView(rootView, layoutParams);
	}

	public void setIcon(int icon) {
		// Zero or a negative id hides the icon, so setIcon(0) removes a previously shown one.
		if (icon <= 0) {
			iconView.setVisibility(LinearLayout.GONE);
		} else {
			iconView.setVisibility(LinearLayout.VISIBLE);
			iconView.setImageResource(icon);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		titleView.setText(titleId);
	}

	public void setMessageId(int messageId) {
		String message = mContext.getString(messageId);
		setMessage(message);
	}

	public void setMessage(CharSequence message) {
		// The message view is looked up lazily inside the message area. If setContentView has
		// already replaced that area's children, nothing is found and the text is dropped.
		if (messageView == null) {
			messageView = (TextView) messageContainer.findViewById(2131689951);
		}

		if (messageView != null) {
			messageView.setVisibility(LinearLayout.VISIBLE);
			messageView.setText(message);
			messageView.setTextColor(Color.rgb(0, 0, 0));
		}
	}

	public void setPositiveButton(int textId, final OnClickListener onClickListener) {
		String text = mContext.getString(textId);
		setPositiveButton(text, onClickListener);
	}

	public void setPositiveButton(CharSequence text, final OnClickListener onClickListener) {

		positiveContainer.setVisibility(LinearLayout.VISIBLE);
		positiveButton.setText(text);
		// A new click handler replaces any earlier one. The container is made visible here because
		// show() only hides it and never shows it.
		positiveButton.setOnClickListener(new PositiveClickListener(this, onClickListener));
	}

	public void setNegativeButton(int textId, final OnClickListener onClickListener) {
		String text = mContext.getString(textId);
		setNegativeButton(text, onClickListener);
	}

	public void setNegativeButton(CharSequence text, final OnClickListener onClickListener) {
		negativeContainer.setVisibility(LinearLayout.VISIBLE);
		negativeButton.setText(text);
		negativeButton.setOnClickListener(new NegativeClickListener(this, onClickListener));

	}

	@Override
	public void setContentView(View view) {
		if (view instanceof ListView) {
			setContentViewWithParams(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		} else {
			setContentViewWithParams(view, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setContentViewWithParams(View view, LinearLayout.LayoutParams params) {
		// Removing all children also detaches the message text view, so a content view and a
		// message text are not shown together.
		messageContainer.removeAllViews();
		messageContainer.addView(view, params);
	}

	@Override
	public void show() {
		// A title counts as empty when its text equals "", so a title set to an empty string also
		// collapses the title row.
		if (titleView.getText() == null || titleView.getText().equals("")) {
			titleContainer.setVisibility(LinearLayout.GONE);
		} else {
			titleContainer.setVisibility(LinearLayout.VISIBLE);
		}

		if (messageView == null || messageView.getText() == null || messageView.getText().equals("")) {
			if (messageView != null) {
				messageView.setVisibility(LinearLayout.GONE);
			}

			// The view with this id is hidden and shown together with the message text.
			rootView.findViewById(2131689952).setVisibility(LinearLayout.GONE);
		} else {
			messageView.setVisibility(LinearLayout.VISIBLE);
			rootView.findViewById(2131689952).setVisibility(LinearLayout.VISIBLE);
		}

		// buttonCount counts buttons whose text is not empty; the containers of empty buttons are
		// hidden here.
		int buttonCount = 0;
		if (negativeButton.getText() == null || negativeButton.getText().equals("")) {
			negativeContainer.setVisibility(LinearLayout.GONE);
		} else {
			buttonCount++;
		}
		if (positiveButton.getText() == null || positiveButton.getText().equals("")) {
			positiveContainer.setVisibility(LinearLayout.GONE);
		} else {
			buttonCount++;
		}

		// With two buttons, add spacing between them.
		if (buttonCount == 2) {
			// When both buttons have text, the negative container gets 5 dp of right padding and
			// the positive one 5 dp of left padding. The 1 dp branch applies only when the
			// negative container is not visible.
			if (negativeContainer.getVisibility() == LinearLayout.VISIBLE) {
				negativeContainer.setPadding(negativeContainer.getPaddingLeft(), negativeContainer.getPaddingTop(), DensityUtils.dpToPixel(5), negativeContainer.getPaddingBottom());
				positiveContainer.setPadding(DensityUtils.dpToPixel(5), positiveContainer.getPaddingTop(), positiveContainer.getPaddingRight(), positiveContainer.getPaddingBottom());
			} else if (positiveContainer.getVisibility() == LinearLayout.VISIBLE) {
				positiveContainer.setPadding(DensityUtils.dpToPixel(1), positiveContainer.getPaddingTop(), positiveContainer.getPaddingRight(), positiveContainer.getPaddingBottom());
			}
		}

		super.show();
	}
}
