/*
 * Depth panel. open inflates one tools layout, attaches DepthActionListener to every child of its
 * action group, queues a new DepthBlurEffect on the renderer and slides the panel in. Unlike the
 * crop panel, it keeps the value passed to open and reports that value to the toolbar.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltevik.camera.PhotoEditor.actions.EffectAction;

import java.util.ArrayList;

public class DepthMenuController
  extends BaseEffectPanel
{
  private DepthBlurEffect depth;
  /**
   * The paramInt of the last open call; it is 0 when the panel is opened from selectTool.
   */
  private int toolId;
  
  public DepthMenuController(PhotoEditor paramPhotoEditor, PhotoView paramPhotoView, EffectsMenu paramEffectsMenu, ViewGroup paramViewGroup, FrameLayout paramFrameLayout, EditRenderer paramEditRenderer)
  {
    super(paramPhotoEditor, paramPhotoView, paramEffectsMenu, paramViewGroup, paramFrameLayout, paramEditRenderer);
  }
  
  void bindAction(EffectAction paramEffectAction)
  {
    paramEffectAction.setSoundEffectsEnabled(false);
    paramEffectAction.setCallback(new DepthActionListener(this, paramEffectAction));
  }
  
  @Override
  public EditOperation getRenderChain()
  {
    return this.depth;
  }
  
  @Override
  public void open(int paramInt)
  {
    this.toolId = paramInt;
    ArrayList localArrayList = new ArrayList();
    localArrayList.add(Integer.valueOf(2130903170));
    // Passing 0 hides the first group, so the single layout goes into the second group.
    inflateTools(localArrayList, 0);
    ViewGroup localViewGroup = (ViewGroup)this.panelView.findViewById(2131690067);
    // Binds every child, and each one must be an EffectAction or the cast throws. Once the index
    // passes the last child, the effect is queued and the panel is shown, so a group with no
    // children still gets a queued effect.
    for (int i = 0;; i++)
    {
      if (i >= localViewGroup.getChildCount())
      {
        this.depth = new DepthBlurEffect();
        this.host.queueAction(this.depth);
        this.toolbar.onStateChanged(this.toolId, 2131494269);
        this.mContainer.addView(this.panelView);
        showDetail(true);
        return;
      }
      bindAction((EffectAction)localViewGroup.getChildAt(i));
    }
  }
}
