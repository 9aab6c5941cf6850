/*
 * Render step for frame effects that keeps at most one MergeFrameFilter, since applyStep replaces
 * the list. applyBlend runs every stored effect in order. applyFrame renders the stored filter's
 * resource through a new FrameFilter on the GPU path or the CPU path.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.peltevik.camera.PhotoEditor.filter.MergeFrameFilter;
import com.travel.filter.BaseFilter;
import com.travel.filter.Frame;
import com.travel.filter.FrameFilter;
import com.travel.filter.QImage;

public class FrameEffectStep extends EditOperation {
   @Override
   public void applyBlend(ImageBuffer source, ImageBuffer target) {
      for(int i = 0; i < this.items.size(); ++i) {
         // From the second effect on, the previous output is copied back into source, so the
         // effects chain. With effects A and B, B reads A's result.
         if(i != 0) {
            source.copyFrom(target);
         }

         ((FilterEffect)this.items.get(i)).apply(source, target);
      }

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
   public void applyFrame(Frame frame, QImage buffer) {
      // Needs isReady() first; get(0) throws on an empty list.
      MergeFrameFilter mergeFrame = (MergeFrameFilter)this.items.get(0);
      BaseFilter FrameFilter = (new FrameFilter("FrameFilter", mergeFrame.mResId)).newFilter();
      if(FrameFilter.isGPUProcess()) {
         FrameFilter.ApplyGLSLFilter(false);
         FrameFilter.RendProcessImage(buffer, frame);
         FrameFilter.ClearGLSL();
      } else {
         FrameFilter.ApplyFilter(buffer);
      }

   }

   @Override
   public boolean canProcessFullImage() {
      // With nothing stored there is nothing to wait for. Otherwise full-image processing waits
      // until the merge frame reports that it has been rendered.
      return this.items.size() == 0?true:((MergeFrameFilter)this.items.get(0)).isRendered();
   }
}
