/*
 * Owns one instance of each of the eight effect panels. All of them share the same container, tool
 * layout, renderer and effects menu, and this class routes menu events to them. selectTool, or a
 * position change reported by the detail menu, looks up a panel by tool number and opens it as
 * activePanel. hidePanel applies the active panel and closePanel leaves it; both then clear
 * activePanel and set mode to -1. setToolbar should be called before any panel opens, since the
 * panels use the toolbar as soon as they open.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;
import android.widget.FrameLayout;

public class EffectPanelManager
  implements EffectsMenuCallback
{
  private BaseEffectPanel activePanel;
  private ColorPanel colorPanel;
  private CropMenuController cropPanel;
  private DepthMenuController depthPanel;
  private EffectMenuPanel effectMenuPanel;
  private EffectsBar effectsBar;
  private EffectsMenu effectsMenu;
  private EffectsDetailMenu detailMenu;
  private EffectsMenuPanel effectsMenuPanel;
  private EffectsPanel effectsPanel;
  private FaceBeautyPanel faceBeautyPanel;
  private FilterPanel filterPanel;
  /**
   * Tool number from the last selectTool call, or -1 after closePanel or hidePanel; it is 0 before
   * either has run.
   */
  int mode;
  
  public EffectPanelManager(PhotoEditor paramPhotoEditor, PhotoView paramPhotoView, EffectsBar paramEffectsBar, FrameLayout paramFrameLayout, EditRenderer paramEditRenderer)
  {
    this.effectsBar = paramEffectsBar;
    // The detail menu is reset and this class is registered as its listener before the panels are
    // built.
    this.detailMenu = ((EffectsDetailMenu)paramEffectsBar.findViewById(2131690085));
    this.detailMenu.reset();
    this.detailMenu.setMenuListener(this);
    this.effectsMenu = ((EffectsMenu)paramEffectsBar.findViewById(2131690084));
    this.effectsMenu.bindListener(new SelectionListener(this));
    // This one group is the container for all eight panels, so only the panel that open adds shows
    // up in it.
    ViewGroup localViewGroup = (ViewGroup)paramEffectsBar.findViewById(2131690082);
    this.cropPanel = new CropMenuController(paramPhotoEditor, paramPhotoView, this.effectsMenu, localViewGroup, paramFrameLayout, paramEditRenderer);
    this.effectMenuPanel = new EffectMenuPanel(paramPhotoEditor, paramPhotoView, this.effectsMenu, localViewGroup, paramFrameLayout, paramEditRenderer);
    this.filterPanel = new FilterPanel(paramPhotoEditor, paramPhotoView, this.effectsMenu, localViewGroup, paramFrameLayout, paramEditRenderer);
    this.faceBeautyPanel = new FaceBeautyPanel(paramPhotoEditor, paramPhotoView, this.effectsMenu, localViewGroup, paramFrameLayout, paramEditRenderer);
    this.effectsPanel = new EffectsPanel(paramPhotoEditor, paramPhotoView, this.effectsMenu, localViewGroup, paramFrameLayout, paramEditRenderer);
    this.effectsMenuPanel = new EffectsMenuPanel(paramPhotoEditor, paramPhotoView, this.effectsMenu, localViewGroup, paramFrameLayout, paramEditRenderer);
    this.colorPanel = new ColorPanel(paramPhotoEditor, paramPhotoView, this.effectsMenu, localViewGroup, paramFrameLayout, paramEditRenderer);
    this.depthPanel = new DepthMenuController(paramPhotoEditor, paramPhotoView, this.effectsMenu, localViewGroup, paramFrameLayout, paramEditRenderer);
  }
  
  /**
   * Returns false, so selectTool always goes straight to openPanel.
   */
  private boolean isDetailMode()
  {
    return false;
  }
  
  /**
   * Does nothing while the effects menu is locked. Otherwise showPanel leaves the active panel
   * without rendering its chain.
   */
  public void closePanel()
  {
    if (!this.effectsMenu.isLocked())
    {
      this.effectsMenu.lockOthers(0);
      if (this.activePanel != null)
      {
        this.activePanel.showPanel();
        this.activePanel = null;
      }
      this.mode = -1;
    }
  }
  
  /**
   * Numbers 1 to 8 each map to one panel, for example 1 to crop and 6 to depth; any other number
   * returns null.
   */
  public BaseEffectPanel getPanel(int paramInt)
  {
    switch (paramInt)
    {
    default: 
      return null;
    case 2: 
      return this.filterPanel;
    case 4: 
      return this.effectsPanel;
    case 8: 
      return this.effectMenuPanel;
    case 7: 
      return this.colorPanel;
    case 1: 
      return this.cropPanel;
    case 3: 
      return this.faceBeautyPanel;
    case 5: 
      return this.effectsMenuPanel;
    case 6: 
      return this.depthPanel;
    }
  }
  
  public int getSelectedTool()
  {
    return this.mode;
  }
  
  public boolean hasActivePanel()
  {
    return this.activePanel != null;
  }
  
  /**
   * Unlike closePanel, this runs even while the effects menu is locked.
   */
  public void hidePanel(ImageProcessThread paramImageProcessThread)
  {
    this.effectsMenu.lockOthers(0);
    if (this.activePanel != null)
    {
      this.activePanel.hidePanel(paramImageProcessThread);
      this.activePanel = null;
    }
    this.mode = -1;
  }
  
  public void onDismiss()
  {
    this.effectsMenu.unlockAll();
  }
  
  @Override
  public void onHidden()
  {
    this.effectsMenu.unlockAll();
  }
  
  @Override
  public void onPositionChanged(int paramInt1, int paramInt2)
  {
    // paramInt1 is the tool number and paramInt2 is passed on to the panel's open.
    openPanel(paramInt1, paramInt2);
  }
  
  /**
   * paramInt1 must be between 1 and 8, or getPanel returns null and the open call throws. A panel
   * that was already active is replaced without being hidden.
   */
  public void openPanel(int paramInt1, int paramInt2)
  {
    this.activePanel = getPanel(paramInt1);
    this.activePanel.open(paramInt2);
  }
  
  public void selectTool(int paramInt)
  {
    this.mode = paramInt;
    if (isDetailMode())
    {
      this.detailMenu.showPanel(paramInt);
      return;
    }
    openPanel(paramInt, 0);
  }
  
  public void setToolbar(EditorToolbar paramEditorToolbar)
  {
    this.cropPanel.setToolbar(paramEditorToolbar);
    this.effectMenuPanel.setToolbar(paramEditorToolbar);
    this.filterPanel.setToolbar(paramEditorToolbar);
    this.faceBeautyPanel.setToolbar(paramEditorToolbar);
    this.effectsPanel.setToolbar(paramEditorToolbar);
    this.effectsMenuPanel.setToolbar(paramEditorToolbar);
    this.colorPanel.setToolbar(paramEditorToolbar);
    this.depthPanel.setToolbar(paramEditorToolbar);
  }
}
