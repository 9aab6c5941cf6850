/*
 * Click handler for one effect item. The panel's busy flag acts as a guard, so further clicks are
 * ignored until the action's finish callback clears it. A click moves the selected state from the
 * previously chosen item to this one and starts the action on the host.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.EffectCallback;

class FrameEffectClickListener implements EffectCallback {
   final EffectsMenuPanel outer;
   final EffectAction action;

   FrameEffectClickListener(EffectsMenuPanel outer, EffectAction action) {
      this.outer = outer;
      this.action = action;
   }

   @Override
   public void onClick() {
      if(!this.outer.busy) {
         this.outer.busy = true;
         // Tools are enabled only when a view with this id exists in the window.
         if(this.outer.mContainer.getRootView().findViewById(0x7f0f0217) != null) {
            this.outer.toolFactory.setToolsEnabled(true);
         }

         if(this.outer.selectedAction != null) {
            this.outer.selectedAction.setSelected(false);
         }

         this.outer.selectedAction = this.action;
         this.outer.selectedAction.setSelected(true);
         this.outer.toolbar.enableEffectsButton();
         // Actions with a sub-panel get an emptied, visible tool layout to put their controls in.
         if(this.action.hasSubPanel()) {
            this.outer.toolLayout.removeAllViews();
            this.outer.toolLayout.setVisibility(View.VISIBLE);
         }

         // The finish callback is set before start, so a finish reported during start still clears
         // busy.
         this.outer.selectedAction.setOnFinish(new ResetFlagCallback(this));
         this.outer.selectedAction.start(this.outer.host, this.outer.toolFactory);
      }
   }

   @Override
   public void onComplete() {
   }
}
