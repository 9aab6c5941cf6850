/*
 * Handles clicks on the color panel's temperature tab, reading and writing the panel's shared
 * selectedTab and tab selection state. When temperature is already the selected tab, a click
 * toggles the temperature view, sliding it out and hiding it or sliding it in and showing it.
 * Otherwise it makes temperature the selected tab, deselects the adjust tab and slides the
 * temperature view in. The adjust view slides out only when it is currently visible.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

import com.peltevik.camera.R;

class TemperatureTabClickListener
  implements View.OnClickListener
{
  final ColorPanel panel;

  TemperatureTabClickListener(ColorPanel paramColorPanel)
  {
    this.panel = paramColorPanel;
  }

  public void onClick(View v)
  {
    if (this.panel.selectedTab == R.drawable.photoeditor_panel_adjust_temperature) {
      if (this.panel.temperatureView.getVisibility() == View.VISIBLE) {
        this.panel.panelView.findViewById(R.id.menu_color_temperature).setSelected(false);
        // HideTemperatureListener sets the view to GONE only in its onAnimationEnd callback, so
        // the visibility check above still sees VISIBLE until that callback runs.
        AnimationHelper.slideViews(this.panel.panelView.findViewById(R.id.action_view_color_temperature), 0.0F, 1.0F, null, 1.0F, 0.0F, 0, new HideTemperatureListener(this));
      } else {
        this.panel.panelView.findViewById(R.id.menu_color_temperature).setSelected(true);
        AnimationHelper.slideViews(null, 0.0F, 1.0F, this.panel.temperatureView, 1.0F, 0.0F, 0, new ShowTemperatureListener(this));
      }
    } else {
      this.panel.selectedTab = R.drawable.photoeditor_panel_adjust_temperature;
      this.panel.panelView.findViewById(R.id.menu_color_adjust).setSelected(false);
      this.panel.panelView.findViewById(R.id.menu_color_temperature).setSelected(true);
      // A hidden adjust view is passed as null rather than as a view to slide out.
      View oldView = this.panel.adjustView.getVisibility() == View.VISIBLE ? this.panel.adjustView : null;
      AnimationHelper.slideViews(oldView, 0.0F, 1.0F, this.panel.panelView.findViewById(R.id.action_view_color_temperature), 1.0F, 0.0F, 0, new SwitchToTemperatureListener(this));
    }
  }
}
