package com.peltevik.camera.PhotoEditor;

/**
 * Hides the temperature view once its slide-out finishes.
 */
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
    // 8 is View.GONE.
    this.clickListener.panel.temperatureView.setVisibility(8);
  }
}
