/*
 * Handles clicks on the color panel's adjust tab, reading and writing the panel's shared
 * selectedTab and tab selection state. When adjust is already the selected tab, a click toggles
 * the adjust view: it slides the view out and hides it, or slides it in and shows it. Otherwise it
 * makes adjust the selected tab, deselects the temperature tab and slides the adjust view in. The
 * temperature view slides out only when it is currently visible.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

import com.peltevik.camera.R;

class AdjustTabClickListener
  implements View.OnClickListener
{
  final ColorPanel panel;

  AdjustTabClickListener(ColorPanel paramColorPanel)
  {
    this.panel = paramColorPanel;
  }

  public void onClick(View v)
  {
    if (this.panel.selectedTab == R.drawable.photoeditor_panel_adjust_brightness) {
      if (this.panel.adjustView.getVisibility() == View.VISIBLE) {
        this.panel.panelView.findViewById(R.id.menu_color_adjust).setSelected(false);
        // HideAdjustListener sets the adjust view to GONE only in its onAnimationEnd callback, so
        // the visibility check above still sees VISIBLE until that callback runs.
        AnimationHelper.slideViews(this.panel.panelView.findViewById(R.id.action_view_color_adjust), 0.0F, 1.0F, null, 1.0F, 0.0F, 0, new HideAdjustListener(this));
      } else {
        this.panel.panelView.findViewById(R.id.menu_color_adjust).setSelected(true);
        AnimationHelper.slideViews(null, 0.0F, 1.0F, this.panel.adjustView, 1.0F, 0.0F, 0, new ShowAdjustListener(this));
      }
    } else {
      // selectedTab holds a drawable id, the same one ColorPanel.open sets and
      // TemperatureTabClickListener compares against.
      this.panel.selectedTab = R.drawable.photoeditor_panel_adjust_brightness;
      this.panel.panelView.findViewById(R.id.menu_color_adjust).setSelected(true);
      this.panel.panelView.findViewById(R.id.menu_color_temperature).setSelected(false);
      // A hidden temperature view is passed as null rather than as a view to slide out.
      View oldView = this.panel.temperatureView.getVisibility() == View.VISIBLE ? this.panel.temperatureView : null;
      AnimationHelper.slideViews(oldView, 0.0F, 1.0F, this.panel.panelView.findViewById(R.id.action_view_color_adjust), 1.0F, 0.0F, 0, new SwitchToAdjustListener(this));
    }
  }
}
