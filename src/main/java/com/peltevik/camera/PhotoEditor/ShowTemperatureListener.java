/*
 * Animation-end callback that makes the color panel's temperature view visible, reached through
 * the click listener that created it.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class ShowTemperatureListener
  implements AnimationEndListener
{
  final TemperatureTabClickListener clickListener;

  ShowTemperatureListener(TemperatureTabClickListener paramTemperatureTabClickListener)
  {
    this.clickListener = paramTemperatureTabClickListener;
  }

  public void onAnimationEnd()
  {
    this.clickListener.panel.temperatureView.setVisibility(View.VISIBLE);
  }
}
