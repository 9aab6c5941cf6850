/*
 * Holds the depth step and renders it: on ImageBuffers through the step's own apply, and on a
 * QImage through a DepthFilter built from the CropState carried as the step's tag. Values from the
 * CropState are scaled from view units to image pixels before the filter is built.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.actions.CropState;
import com.peltevik.camera.PhotoEditor.filter.DepthEffect;
import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.travel.filter.BaseFilter;
import com.travel.filter.DepthFilter;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

public class DepthBlurEffect
  extends EditOperation
{
  @Override
  public void applyBlend(ImageBuffer paramImageBuffer1, ImageBuffer paramImageBuffer2)
  {
    for (int i = 0; i < this.items.size(); i++)
    {
      if (i != 0) {
        paramImageBuffer1.mixWith(paramImageBuffer2);
      }
      ((FilterEffect)this.items.get(i)).apply(paramImageBuffer1, paramImageBuffer2);
    }
  }
  
  @Override
  public void applyFrame(Frame paramFrame, QImage paramQImage)
  {
    // The list must hold a step, since get(0) on an empty list throws before the null check runs.
    DepthEffect localDepthEffect = (DepthEffect)this.items.get(0);
    if (localDepthEffect != null)
    {
      // The step's tag must be a CropState, or the cast throws.
      CropState localCropState = (CropState)localDepthEffect.getTag();
      // offsetX and offsetY go from crop-rect units to image pixels, and both use the width. E.g. offsetY 50 with
      // a 500 wide rect and a 2000 wide image gives 200.
      float f1 = localCropState.offsetX * paramQImage.getWidth() / localCropState.cropRect.width();
      float f2 = localCropState.offsetY * paramQImage.getWidth() / localCropState.cropRect.width();
      // These two values are scaled by image width over bounds width, not over the crop rect width
      // used just above. For example, a value of 40 with 400 wide bounds and a 2000 wide image
      // gives 200, truncated to an int.
      int i = (int)((float)localCropState.cropMode * paramQImage.getWidth() / localCropState.bounds.width());
      int j = (int)((float)localCropState.gridType * paramQImage.getWidth() / localCropState.bounds.width());
      // angle converted from degrees to radians
      float f3 = localCropState.startScale + 3.1415927F * localCropState.tiltAngle / 180.0F;
      // tiltState and minScale are passed through without scaling.
      BaseFilter localBaseFilter = new DepthFilter(localCropState.tiltState, f1, f2, i, j, f3, localCropState.minScale).newFilter();
      if (localBaseFilter.isGPUProcess())
      {
        localBaseFilter.ApplyGLSLFilter(false);
        localBaseFilter.RendProcessImage(paramQImage, paramFrame);
        localBaseFilter.ClearGLSL();
      }
      else
      {
        localBaseFilter.ApplyFilter(paramQImage);
      }
    }
  }
  
  @Override
  public void applyStep(FilterEffect paramFilterEffect)
  {
    // Only the latest depth step is kept.
    this.items.clear();
    this.items.add(paramFilterEffect);
  }
  
  @Override
  public void finish() {}
  
  @Override
  public boolean isReady()
  {
    return this.items.size() > 0;
  }
  
  @Override
  public boolean hasFrameFilter()
  {
    return true;
  }
}
