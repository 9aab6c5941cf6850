/*
 * Animation-end callback that makes the color panel's adjust view visible, reached through the
 * click listener that created it.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class ShowAdjustListener
  implements AnimationEndListener
{
  final AdjustTabClickListener clickListener;

  ShowAdjustListener(AdjustTabClickListener paramAdjustTabClickListener)
  {
    this.clickListener = paramAdjustTabClickListener;
  }

  public void onAnimationEnd()
  {
    this.clickListener.panel.adjustView.setVisibility(View.VISIBLE);
  }
}
