/*
 * Base class for the editor's effect panels. A subclass's open inflates the view tree with
 * inflateDetail or inflateTools, binds its actions, queues its EditOperation on host and calls
 * showDetail, and getRenderChain later returns that operation for the final render. showPanel
 * leaves a session and hidePanel applies it, each through a chain of animation-end and finish
 * callbacks. Those callbacks and the action listeners read and write the protected fields here
 * directly, so panelView, selectedAction and busy are state shared with them. setToolbar must run
 * before showPanel, hidePanel or any listener, since they all use toolbar directly.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.EffectToolFactory;

import java.util.Iterator;
import java.util.List;

public abstract class BaseEffectPanel
{
  /**
   * Set to true by an action listener when a click starts an action and back to false by that
   * action's finish callback; while it is true the listeners ignore clicks.
   */
  protected boolean busy;
  protected EditRenderer host;
  protected PhotoView photoView;
  /**
   * The action shown as selected. Listeners replace it on click, and PanelCloseCallback and
   * SelectionClearTask set it back to null.
   */
  protected EffectAction selectedAction;
  /**
   * Tool number passed to toolbar.onStateChanged; CropMenuController sets it to 1, matching case 1
   * in EffectPanelManager.getPanel.
   */
  protected int toolType;
  protected EditorToolbar toolbar;
  protected EffectToolFactory toolFactory;
  protected LayoutInflater mInflater;
  protected FrameLayout toolLayout;
  protected ViewGroup detailContainer;
  protected View panelChild;
  /**
   * Root of the last inflated panel. Each inflateDetail or inflateTools call replaces it, and the
   * hide callbacks detach it from its parent and null it, so each open starts from a fresh
   * inflate.
   */
  protected ViewGroup panelView;
  protected ViewGroup mContainer;
  protected EffectsMenu effectsMenu;
  
  public BaseEffectPanel(PhotoEditor paramPhotoEditor, PhotoView paramPhotoView, EffectsMenu paramEffectsMenu, ViewGroup paramViewGroup, FrameLayout paramFrameLayout, EditRenderer paramEditRenderer)
  {
    this.photoView = paramPhotoView;
    this.mContainer = paramViewGroup;
    this.host = paramEditRenderer;
    this.effectsMenu = paramEffectsMenu;
    this.toolLayout = paramFrameLayout;
    // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
    this.mInflater = ((LayoutInflater)paramViewGroup.getContext().getSystemService("layout_inflater"));
    // Looked up from the window's root view rather than from mContainer. The view must exist
    // there, because showPanel and the hide callbacks call setVisibility on it.
    this.detailContainer = ((ViewGroup)paramViewGroup.getRootView().findViewById(2131690083));
    this.toolFactory = new EffectToolFactory(paramPhotoEditor, paramPhotoView, this.mInflater);
  }
  
  /**
   * Returns the operation this panel queued on host in open; PanelHideCallback hands it to the
   * image thread when the toolbar can undo.
   */
  public abstract EditOperation getRenderChain();
  
  /**
   * Applies the session. canUndo is read now to pick the toolbar state, and PanelHideCallback
   * reads it again when the slide ends to decide whether to render getRenderChain on
   * paramImageProcessThread or just slide detailContainer back.
   */
  public void hidePanel(ImageProcessThread paramImageProcessThread)
  {
    // Does nothing when no action is selected; otherwise the selection is dropped later, when the
    // action runs the deselect callback.
    clearSelection(null, false);
    if (this.panelChild != null) {
      this.panelChild.setVisibility(View.GONE);
    }
    AnimationHelper.slideViews(this.mContainer, 0.0F, 1.0F, null, 1.0F, 0.0F, 0, new PanelHideCallback(this, paramImageProcessThread));
    if (!this.toolbar.canUndo()) {
      this.toolbar.showCropPanel();
    } else {
      this.toolbar.hideBottomPanel();
    }
    // Calls the same hook that showPanel calls, so a subclass override runs on both exits.
    onPanelShown();
  }
  
  /**
   * Hook run at the end of showPanel and hidePanel; the base version does nothing.
   */
  public void onPanelShown() {}
  
  /**
   * Builds and shows the panel. EffectPanelManager passes the menu position here, and passes 0
   * from selectTool.
   */
  public abstract void open(int paramInt);
  
  public void setToolbar(EditorToolbar paramEditorToolbar)
  {
    this.toolbar = paramEditorToolbar;
  }
  
  /**
   * With true, mContainer is passed as the third argument together with detailContainer; with
   * false only detailContainer is animated. PanelDetailShowCallback then unlocks the effects menu
   * and hides detailContainer.
   */
  public void showDetail(boolean paramBoolean)
  {
    AnimationHelper.slideViews(this.detailContainer, 0.0F, 1.0F, paramBoolean ? this.mContainer : null, 1.0F, 0.0F, 0, new PanelDetailShowCallback(this));
  }
  
  /**
   * Leaves the session without rendering. The spinner shown first is hidden by PanelCloseCallback
   * once host runs it. detailContainer is made visible before the slide so that it can animate in,
   * and PanelDetailHideCallback detaches panelView at the end.
   */
  public void showPanel()
  {
    this.toolbar.showSpinner();
    closeSelection(null, false);
    this.detailContainer.setVisibility(View.VISIBLE);
    AnimationHelper.slideViews(this.mContainer, 0.0F, 1.0F, this.detailContainer, 1.0F, 0.0F, 0, new PanelDetailHideCallback(this));
    this.toolbar.showEffectsPanel();
    onPanelShown();
  }
  
  /**
   * Returns true only when an action was selected. selectedAction is not nulled here:
   * SelectionClearTask does that when the action runs it, then runs paramRunnable. paramBoolean is
   * not read.
   */
  protected boolean clearSelection(Runnable paramRunnable, boolean paramBoolean)
  {
    if (this.selectedAction != null)
    {
      this.selectedAction.setSelected(false);
      this.selectedAction.setDeselectCallback(new SelectionClearTask(this, paramRunnable));
      return true;
    }
    return false;
  }
  
  /**
   * Always returns true. The work happens when host runs PanelCloseCallback, where paramBoolean
   * picks toolFactory.setActive(false) for true and setActive(true) for false.
   */
  protected boolean closeSelection(Runnable paramRunnable, boolean paramBoolean)
  {
    this.host.postProcessed(new PanelCloseCallback(this, paramBoolean, paramRunnable), false);
    return true;
  }
  
  /**
   * inflate with attachToRoot false returns the unattached child, so it must be added by hand. The
   * root of layout paramInt must be a ViewGroup, or the cast throws. panelView is left detached;
   * open adds it to mContainer.
   */
  public void inflateDetail(int paramInt)
  {
    this.panelView = ((ViewGroup)this.mInflater.inflate(2130903166, null, false));
    ViewGroup localViewGroup = (ViewGroup)this.panelView.findViewById(2131690059);
    localViewGroup.addView((ViewGroup)this.mInflater.inflate(paramInt, localViewGroup, false));
    // Starts the new content at the top of the scrollable group.
    localViewGroup.scrollTo(0, 0);
    localViewGroup.setFocusable(true);
  }
  
  /**
   * Each element of paramList must be an Integer layout id whose root is a ViewGroup. With
   * paramInt 0 the first group is hidden and the list layouts go into the second. Otherwise the
   * paramInt layout fills the second group and the list goes into the first. For example,
   * DepthMenuController passes one id and 0, so its layout lands in the second group.
   */
  public void inflateTools(List paramList, int paramInt)
  {
    this.panelView = ((ViewGroup)this.mInflater.inflate(2130903167, null, false));
    ViewGroup localViewGroup1 = (ViewGroup)this.panelView.findViewById(2131690060);
    ViewGroup localViewGroup2 = (ViewGroup)this.panelView.findViewById(2131690061);
    if (paramInt != 0)
    {
      localViewGroup2.addView((ViewGroup)this.mInflater.inflate(paramInt, localViewGroup2, false));
      localViewGroup2.setVisibility(View.VISIBLE);
      // From here on the list layouts go into the first group instead.
      localViewGroup2 = localViewGroup1;
    }
    else
    {
      localViewGroup1.setVisibility(View.GONE);
    }
    Iterator localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      Integer localInteger = (Integer)localIterator.next();
      localViewGroup2.addView((ViewGroup)this.mInflater.inflate(localInteger.intValue(), localViewGroup2, false));
    }
  }
}
