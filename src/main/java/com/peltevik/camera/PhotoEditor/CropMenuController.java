/*
 * Crop panel. open inflates the crop detail layout, attaches CropActionListener to the free, 1:1
 * and four fixed-ratio actions, queues a new CropEffect on the renderer and slides the panel in.
 * getRenderChain returns that CropEffect, so each open starts the panel on a new, empty crop
 * operation.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltevik.camera.PhotoEditor.actions.Crop11Action;
import com.peltevik.camera.PhotoEditor.actions.Crop23Action;
import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.FreeCropAction;

public class CropMenuController
  extends BaseEffectPanel
{
  private CropEffect crop;
  /**
   * Set by open and compared by CropActionListener to decide whether a click on the already
   * selected action is taken.
   */
  int toolId;
  
  public CropMenuController(PhotoEditor paramPhotoEditor, PhotoView paramPhotoView, EffectsMenu paramEffectsMenu, ViewGroup paramViewGroup, FrameLayout paramFrameLayout, EditRenderer paramEditRenderer)
  {
    super(paramPhotoEditor, paramPhotoView, paramEffectsMenu, paramViewGroup, paramFrameLayout, paramEditRenderer);
    this.toolType = 1;
  }
  
  /**
   * The four fixed-ratio views are all Crop23Action instances. Each one is given its own mode,
   * name and ratio and starts unselected. The ratio is width over height: 0.75 is 3/4, 0.5625 is
   * 9/16, 4/3 is about 1.333 and 16/9 is about 1.778.
   */
  private void bindCropActions(ViewGroup paramViewGroup)
  {
    // The free and 1:1 actions keep the settings they already have and are only bound.
    bindAction((FreeCropAction)paramViewGroup.findViewById(2131690017));
    bindAction((Crop11Action)paramViewGroup.findViewById(2131690020));
    Crop23Action localCrop23Action4 = (Crop23Action)paramViewGroup.findViewById(2131690023);
    localCrop23Action4.setCropMode(9);
    localCrop23Action4.actionName = "Crop34Action";
    localCrop23Action4.setCropRatio(0.75F);
    localCrop23Action4.setSelected(false);
    bindAction(localCrop23Action4);
    Crop23Action localCrop23Action3 = (Crop23Action)paramViewGroup.findViewById(2131690024);
    localCrop23Action3.setCropMode(10);
    localCrop23Action3.actionName = "Crop43Action";
    localCrop23Action3.setCropRatio(4.0F / 3.0F);
    localCrop23Action3.setSelected(false);
    bindAction(localCrop23Action3);
    Crop23Action localCrop23Action2 = (Crop23Action)paramViewGroup.findViewById(2131690021);
    localCrop23Action2.setCropMode(7);
    localCrop23Action2.actionName = "Crop916Action";
    localCrop23Action2.setCropRatio(0.5625F);
    localCrop23Action2.setSelected(false);
    bindAction(localCrop23Action2);
    Crop23Action localCrop23Action1 = (Crop23Action)paramViewGroup.findViewById(2131690022);
    localCrop23Action1.setCropMode(8);
    localCrop23Action1.actionName = "Crop169Action";
    localCrop23Action1.setCropRatio(16.0F / 9.0F);
    localCrop23Action1.setSelected(false);
    bindAction(localCrop23Action1);
  }
  
  /**
   * Turns off the view's click sound and routes its clicks to a CropActionListener tied to this
   * panel.
   */
  void bindAction(EffectAction paramEffectAction)
  {
    paramEffectAction.setSoundEffectsEnabled(false);
    paramEffectAction.setCallback(new CropActionListener(this, paramEffectAction));
  }
  
  @Override
  public EditOperation getRenderChain()
  {
    return this.crop;
  }
  
  /**
   * paramInt is ignored. Inflating must come first because bindCropActions searches panelView.
   * addView must come before showDetail so the panel is in the hierarchy while it animates.
   */
  @Override
  public void open(int paramInt)
  {
    this.toolId = 2130903155;
    inflateDetail(2130903155);
    bindCropActions(this.panelView);
    this.crop = new CropEffect();
    this.host.queueAction(this.crop);
    // Reports tool type 1 to the toolbar along with a resource id.
    this.toolbar.onStateChanged(this.toolType, 2131494266);
    this.mContainer.addView(this.panelView);
    showDetail(true);
  }
}
