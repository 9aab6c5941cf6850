/*
 * Animation-end callback for a switch to the temperature tab. It shows the temperature view and
 * hides the adjust view, so only the newly selected tab's view stays visible.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class SwitchToTemperatureListener
  implements AnimationEndListener
{
  final TemperatureTabClickListener clickListener;

  SwitchToTemperatureListener(TemperatureTabClickListener paramTemperatureTabClickListener)
  {
    this.clickListener = paramTemperatureTabClickListener;
  }

  public void onAnimationEnd()
  {
    this.clickListener.panel.temperatureView.setVisibility(View.VISIBLE);
    this.clickListener.panel.adjustView.setVisibility(View.GONE);
  }
}
