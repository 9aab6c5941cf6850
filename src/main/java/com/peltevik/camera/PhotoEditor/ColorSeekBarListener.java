/*
 * Tracks ColorPanel's five seek bars and applies their values only when the user releases a bar.
 * onProgressChanged records the new value for whichever bar moved, as a fraction of its progress.
 * onStopTrackingTouch checks which action view is visible. It hands that view either the contrast,
 * saturation and brightness values or the warmth and tint values, applies it, and then applies the
 * toolbar's current tool.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.widget.SeekBar;

import com.peltevik.camera.R;

class ColorSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final ColorPanel panel;
  private float brightness;
  private float contrast;
  private float saturation;
  private float tint;
  private float warmth;

  ColorSeekBarListener(ColorPanel paramColorPanel)
  {
    this.panel = paramColorPanel;
    this.brightness = 0.5F;
    this.contrast = 0.5F;
    this.saturation = 0.5F;
    this.tint = 0.5F;
    this.warmth = 0.5F;
  }

  public void onProgressChanged(android.widget.SeekBar paramSeekBar, int progress, boolean fromUser) {
    switch (paramSeekBar.getId()) {
    case R.id.seekbar_brightness:
      // Progress is divided by 100, so with a maximum of 100 a progress of 75 gives 0.75, and 50
      // gives the 0.5 the constructor starts from.
      this.brightness = (progress / 100.0F);
      break;
    case R.id.seekbar_contrast:
      this.contrast = (progress / 100.0F);
      break;
    case R.id.seekbar_saturation:
      this.saturation = (progress / 100.0F);
      break;
    case R.id.seekbar_tint:
      this.tint = (progress / 100.0F);
      break;
    case R.id.seekbar_warmth:
      this.warmth = (progress / 100.0F);
    }
  }

  public void onStartTrackingTouch(android.widget.SeekBar paramSeekBar)
  {
  }

  public void onStopTrackingTouch(android.widget.SeekBar paramSeekBar) {
    // The adjust view's visibility alone decides which group of values is sent, so only one tab's
    // settings are applied on each release.
    if (this.panel.adjustView.getVisibility() == View.VISIBLE) {
      this.panel.adjustView.setColorAdjustParam(this.contrast, this.saturation, this.brightness);
      this.panel.adjustView.apply(this.panel.host, this.panel.toolFactory);
    } else {
      this.panel.temperatureView.setTemperature(this.warmth, this.tint);
      this.panel.temperatureView.apply(this.panel.host, this.panel.toolFactory);
    }
    this.panel.toolbar.applyCurrentTool();
  }

  public void reset() {
  }
}
