/*
 * Collects colour steps and renders them in two ways: on ImageBuffers through each step's own
 * apply, and on a Frame with a QImage through ColorFilter filters built from the step's fields.
 * applyStep replaces a step that has the same id instead of adding a second one, and the step
 * keeps its place in the order.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.filter.ColorAdjustEffect;
import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.peltevik.camera.PhotoEditor.filter.ScaleEffect;
import com.travel.filter.BaseFilter;
import com.travel.filter.BaseFilterDes;
import com.travel.filter.ColorFilter;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

import java.util.List;

/**
 * Edit operation holding an ordered list of colour items. Both render paths walk the list in
 * order, so a step sees the output of the steps before it.
 */
public class ColorEffectChain
  extends EditOperation
{
  /**
   * Runs on the buffer returned by ImageBuffer.copyOf, which is cleared at the end. With three
   * steps the order is apply, mix, apply, mix, apply: no mix happens before the first step.
   */
  @Override
  public void applyBlend(ImageBuffer paramImageBuffer, ImageBuffer paramImageBuffer2)
  {
    ImageBuffer localImageBuffer = ImageBuffer.copyOf(paramImageBuffer);
    for (int i = 0; i < this.items.size(); i++)
    {
      if (i != 0) {
        localImageBuffer.mixWith(paramImageBuffer2);
      }
      ((FilterEffect)this.items.get(i)).apply(localImageBuffer, paramImageBuffer2);
    }
    localImageBuffer.clear();
  }
  
  @Override
  public void applyFrame(Frame paramFrame, QImage paramQImage)
  {
    // Every item must be a FilterEffect, or the cast throws.
    for (FilterEffect localFilterEffect : (List<FilterEffect>)this.items)
    {
      Object localObject = null;
      // Only ColorAdjustEffect and ScaleEffect map to a filter; any other step is skipped in this
      // path but still runs in applyBlend.
      if ((localFilterEffect instanceof ColorAdjustEffect))
      {
        localObject = new ColorFilter(4);
        ((ColorFilter)localObject).setColorAdjustParam(((ColorAdjustEffect)localFilterEffect).mContrast, ((ColorAdjustEffect)localFilterEffect).mSaturation, ((ColorAdjustEffect)localFilterEffect).mBrightness);
      }
      else if ((localFilterEffect instanceof ScaleEffect))
      {
        localObject = new ColorFilter(5);
        ((ColorFilter)localObject).setColorTemParam(((ScaleEffect)localFilterEffect).mScaleC, ((ScaleEffect)localFilterEffect).mScaleT);
      }
      if (localObject != null)
      {
        BaseFilter localBaseFilter = ((BaseFilterDes)localObject).newFilter();
        // The GPU path renders the QImage into paramFrame between ApplyGLSLFilter and ClearGLSL;
        // the CPU path calls ApplyFilter on the QImage alone and does not use paramFrame.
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
  }
  
  @Override
  public void applyStep(FilterEffect paramFilterEffect)
  {
    // Replace the step with the same id in place, otherwise append it
    int i = 0;
    for (int j = 0; j < this.items.size(); j++)
    {
      if (((FilterEffect)this.items.get(j)).getId() == paramFilterEffect.getId())
      {
        // Removing and then inserting at j keeps the step at the same position, so the render
        // order stays the same. For example, [A id1, B id2] plus B' with id 2 gives [A, B'], and C
        // with id 3 gives [A, B, C].
        this.items.remove(j);
        this.items.add(j, paramFilterEffect);
        // Flags a match. The break means only the first item with that id is replaced.
        i = 1;
        break;
      }
    }
    if (i == 0) {
      this.items.add(paramFilterEffect);
    }
  }
  
  @Override
  public void finish() {}
  
  @Override
  public boolean isReady()
  {
    // Ready as soon as any step has been added.
    return this.items.size() > 0;
  }
  
  @Override
  public boolean hasFrameFilter()
  {
    // Returns true even when no item maps to a filter.
    return true;
  }
}
