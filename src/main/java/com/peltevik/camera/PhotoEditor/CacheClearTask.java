/*
 * Runnable that frees the owner's rendering state. It releases all filter effects, clears the
 * view's image, then clears and nulls the source tile and every slot of the tile array. The array
 * keeps its length, and only its slots become null.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.filter.FilterEffect;

class CacheClearTask implements Runnable {
   final EditRenderer owner;

   CacheClearTask(EditRenderer owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      FilterEffect.releaseAll();
      this.owner.view.setImage(null, false);
      if(this.owner.sourceTile != null) {
         this.owner.sourceTile.clear();
      }

      this.owner.sourceTile = null;

      for(int i = 0; i < this.owner.tiles.length; ++i) {
         if(this.owner.tiles[i] != null) {
            this.owner.tiles[i].clear();
         }

         this.owner.tiles[i] = null;
      }

   }
}
