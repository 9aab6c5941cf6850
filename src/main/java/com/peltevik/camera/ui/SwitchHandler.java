/*
 * Animates a SlidingSwitch thumb by posting messages back to itself. A message with what 0 moves
 * the thumb left and a message with what 1 moves it right, five pixels per step, reposting with a
 * 1 ms delay until an end is reached. It then sets the checked state and calls the listener, if
 * one is set.
 */
package com.peltevik.camera.ui;

import android.os.Handler;
import android.os.Message;

class SwitchHandler extends Handler
{
    /**
     * The view's package-private fields are read and written directly, so the view's handler and
     * this handler must share the same thread.
     */
    final SlidingSwitch switchView;

    SwitchHandler(SlidingSwitch switchView)
    {
        this.switchView = switchView;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
                // Example: from thumbOffset 12 the steps give 7, then 2, then -3, which ends the
                // run and clamps the offset to 0.
                switchView.thumbOffset -= 5;
                if (switchView.thumbOffset > 0)
                {
                    switchView.postInvalidate();
                    switchView.mHandler.sendEmptyMessageDelayed(0, 1);
                } else
                {
                    switchView.thumbOffset = 0;
                    switchView.setChecked(false);
                    if (switchView.clickListener != null)
                        switchView.clickListener.onStateChanged(switchView,
                                false);
                    switchView.postInvalidate();

                }
                break;
            case 1:
                switchView.thumbOffset += 5;
                if (switchView.thumbOffset < switchView.maxOffset)
                {
                    switchView.postInvalidate();
                    switchView.mHandler.sendEmptyMessageDelayed(1, 1);
                } else
                {
                    // slideTo sets checkedOffset to maxOffset before sending message 1, and
                    // setChecked(true) then sets maxOffset again.
                    switchView.thumbOffset = switchView.checkedOffset;

                    switchView.setChecked(true);
                    if (switchView.clickListener != null)
                        switchView.clickListener.onStateChanged(switchView,
                                true);

                    switchView.postInvalidate();
                }
                break;
        }
    }

}
