/*
 * Hosts the photo area with a "done" text button that can be added at the top right or removed. It
 * forwards touch down, up and cancel to an ActionListener while swapping the button's background.
 * setContentRect fits a picture rectangle into the view inset by 20 pixels, centered with its
 * aspect kept, and stores the result in mappedRect. onLayout records the right edge, and the view
 * consumes every touch event it receives.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PhotoViewWrapper extends RelativeLayout {
    int right;
    private RectF mappedRect = new RectF();

    private boolean buttonVisible = false;
    private TextView button;
    private ActionListener listener;
    int buttonTopMargin;

    int buttonRightMargin;

    public PhotoViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        button = new TextView(context);
        button.setText(R.string.done);
        button.setTextSize(16);
        button.setBackgroundResource(R.drawable.done_btn);
        button.setGravity(Gravity.CENTER);

        // Both margins are read as pixel dimensions and truncated to whole pixels for the button's
        // layout params.
        buttonTopMargin = (int) context.getResources().getDimension(
                R.dimen.photoView_button_top_margin);
        buttonRightMargin = (int) context.getResources().getDimension(
                R.dimen.photoView_button_right_margin);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setActionListener(ActionListener l) {
        listener = l;
    }

    /**
     * Reads the current width and height, so it gives a meaningful rectangle only after layout.
     * Example: a 400×200 picture in a 440×440 wrapper maps into the 20–420 square at scale 1,
     * giving mappedRect (20,120)–(420,320). If picBound is empty, setRectToRect returns false and
     * mappedRect keeps its earlier value.
     */
    public void setContentRect(RectF picBound) {
        Matrix tranformer = new Matrix();
        int offset = 20;
        boolean mapped = tranformer.setRectToRect(picBound, new RectF(offset, offset, this
                .getWidth() - offset, this.getHeight() - offset),
                Matrix.ScaleToFit.CENTER);
        if (mapped) {
            tranformer.mapRect(mappedRect, picBound);
        }

    }

    public void setButtonVisible(boolean b) {
        buttonVisible = b;
        if (buttonVisible) {
            showButton();
        } else {
            hideButton();
        }
    }

    /**
     * The pressed look follows touches anywhere on the wrapper, not only on the button. Down shows
     * the pressed background and calls onTouchDown; up or cancel restores it and calls onTouchUp.
     * Other actions change nothing, and returning true keeps the rest of the gesture coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                button.setBackgroundResource(R.drawable.done_btn_pressed);
                if (listener != null)
                    listener.onTouchDown();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                button.setBackgroundResource(R.drawable.done_btn);
                if (listener != null)
                    listener.onTouchUp();
                break;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        right = r;
    }

    /**
     * Removing the button first means repeated calls never add it twice, which addView rejects for
     * a view that already has a parent. The -1 passed to addRule is RelativeLayout.TRUE.
     */
    private void showButton() {
        removeView(button);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.topMargin = buttonTopMargin;
        params.rightMargin = buttonRightMargin;
        addView(button, params);
    }

    private void hideButton() {
        removeView(button);
    }

}
