/*
 * Result callback for the render that hidePanel requests. On a result it hides the spinner, shows
 * the top toolbar panel and slides detailContainer back in, then finishes in PanelShowEndCallback.
 * The result object is not read.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class PanelShowCallback
  implements RequestOptions
{
  final PanelHideCallback parent;
  
  PanelShowCallback(PanelHideCallback paramPanelHideCallback)
  {
    this.parent = paramPanelHideCallback;
  }
  
  @Override
  public void onResult(Object paramObject)
  {
    this.parent.panel.toolbar.hideSpinner();
    this.parent.panel.detailContainer.setVisibility(View.VISIBLE);
    this.parent.panel.toolbar.showTopPanel();
    AnimationHelper.slideViews(null, 0.0F, 1.0F, this.parent.panel.detailContainer, 1.0F, 0.0F, 0, new PanelShowEndCallback(this));
  }
}
