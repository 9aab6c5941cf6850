/*
 * Animation-end callback for a switch to the adjust tab. It hides the temperature view and shows
 * the adjust view, so only the newly selected tab's view stays visible.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class SwitchToAdjustListener
  implements AnimationEndListener
{
  final AdjustTabClickListener clickListener;

  SwitchToAdjustListener(AdjustTabClickListener paramAdjustTabClickListener)
  {
    this.clickListener = paramAdjustTabClickListener;
  }

  public void onAnimationEnd()
  {
    this.clickListener.panel.temperatureView.setVisibility(View.GONE);
    this.clickListener.panel.adjustView.setVisibility(View.VISIBLE);
  }
}
