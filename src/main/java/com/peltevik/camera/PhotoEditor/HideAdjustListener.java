/*
 * Animation-end callback that hides the color panel's adjust view, reaching the panel through the
 * click listener that created it.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class HideAdjustListener
  implements AnimationEndListener
{
  final AdjustTabClickListener clickListener;

  HideAdjustListener(AdjustTabClickListener paramAdjustTabClickListener)
  {
    this.clickListener = paramAdjustTabClickListener;
  }

  public void onAnimationEnd()
  {
    this.clickListener.panel.adjustView.setVisibility(View.GONE);
  }
}
