/*
 * Holds the crop step of a crop session and renders it, on ImageBuffers through the step's own
 * apply and on a QImage through a CropFilter sized in pixels. applyStep clears the list before
 * adding, so after any applyStep the list holds only that step.
 */
package com.peltevik.camera.PhotoEditor;

import android.graphics.RectF;

import com.peltevik.camera.PhotoEditor.filter.CropRectEffect;
import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.travel.filter.BaseFilter;
import com.travel.filter.CropFilter;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

public class CropEffect
  extends EditOperation
{
  @Override
  public void applyBlend(ImageBuffer paramImageBuffer1, ImageBuffer paramImageBuffer2)
  {
    // Unlike ColorEffectChain, this works on paramImageBuffer1 itself rather than on a copy.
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
    // Item 0 must exist and be a CropRectEffect, or this throws.
    RectF localRectF = ((CropRectEffect)this.items.get(0)).getRect();
    // The rect edges are fractions of the image size. For example, left 0.1, top 0.2, right 0.6
    // and bottom 0.7 on a 1000 by 800 image give x 100, y 160, width 500 and height 400; each int
    // cast truncates toward zero.
    int i = (int)(paramQImage.getWidth() * localRectF.left);
    int j = (int)(paramQImage.getHeight() * localRectF.top);
    int k = (int)(paramQImage.getWidth() * (localRectF.right - localRectF.left));
    int m = (int)(paramQImage.getHeight() * (localRectF.bottom - localRectF.top));
    CropFilter localCropFilter = new CropFilter(i, j, k, m);
    if (localCropFilter != null)
    {
      BaseFilter localBaseFilter = localCropFilter.newFilter();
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
    this.items.clear();
    this.items.add(paramFilterEffect);
  }
  
  @Override
  public void finish() {}
  
  /**
   * Returns null when the list is empty, and also when item 0 is not a CropRectEffect or getRect
   * throws, because the exception is swallowed. Callers must handle null.
   */
  public RectF getCropRect()
  {
    RectF localRectF;
    if (this.items.size() == 0)
    {
      localRectF = null;
    }
    else
    {
      localRectF = null;
      try
      {
        localRectF = ((CropRectEffect)this.items.get(0)).getRect();
      }
      catch (Exception localException) {}
    }
    return localRectF;
  }
  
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
