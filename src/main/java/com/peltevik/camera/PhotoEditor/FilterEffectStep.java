/*
 * Render step for a single filter. applyBlend delegates to the stored FilterEffect. applyFrame
 * builds a new filter from the stored FilterDesFilter's description and runs it on the GPU path or
 * the CPU path, whichever the filter reports.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.filter.FilterDesFilter;
import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.travel.filter.BaseFilter;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

/**
 * Holds at most one filter: applyStep replaces any earlier one. Methods that read items.get(0)
 * need isReady() to be true first.
 */
public class FilterEffectStep extends EditOperation {
   @Override
   public void applyBlend(ImageBuffer target, ImageBuffer supply) {
      ((FilterEffect)this.items.get(0)).apply(target, supply);
   }

   @Override
   public void applyStep(FilterEffect filter) {
      this.items.clear();
      this.items.add(filter);
   }

   @Override
   public boolean isReady() {
      return this.items.size() > 0;
   }

   @Override
   public void finish() {
   }

   @Override
   public void applyFrame(Frame frame, QImage image) {
      // A new filter instance is made on every call. Its GLSL state is set up and cleared inside
      // this call, so nothing stays bound between frames.
      BaseFilter FilterDes = ((FilterDesFilter)this.items.get(0)).mFilterDes.newFilter();
      if(FilterDes.isGPUProcess()) {
         FilterDes.ApplyGLSLFilter(false);
         FilterDes.RendProcessImage(image, frame);
         FilterDes.ClearGLSL();
      } else {
         FilterDes.ApplyFilter(image);
      }

   }

   @Override
   public boolean canProcessFullImage() {
      // With no filter stored, full-image processing is allowed. Otherwise it is allowed unless
      // the description is marked to process small pictures only.
      return this.items.size() != 0?!((FilterDesFilter)this.items.get(0)).mFilterDes.isOnlyProcessSmallPic():true;
   }
}
