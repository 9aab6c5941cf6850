/*
 * Animation-end callback that hides the color panel's temperature view, reaching the panel through
 * the click listener that created it.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class HideTemperatureListener
  implements AnimationEndListener
{
  final TemperatureTabClickListener clickListener;

  HideTemperatureListener(TemperatureTabClickListener paramTemperatureTabClickListener)
  {
    this.clickListener = paramTemperatureTabClickListener;
  }

  public void onAnimationEnd()
  {
    this.clickListener.panel.temperatureView.setVisibility(View.GONE);
  }
}
