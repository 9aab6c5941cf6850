/*
 * Panel that lists frame effects. open inflates the detail layout and fills its list with fourteen
 * MergeFrameFilter items, each built for the photo view's current size. It adds the layout to the
 * container and queues a fresh FrameEffectStep on the host, which getRenderChain later returns.
 * Each item's click goes to a FrameEffectClickListener that selects the item and starts its
 * action.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.MergeFrameAction;
import com.peltevik.camera.PhotoEditor.filter.MergeFrameFilter;

public class EffectsMenuPanel extends BaseEffectPanel {
   /**
    * The step queued by the latest open; getRenderChain returns null until open has run.
    */
   private FrameEffectStep frameEffect;

   public EffectsMenuPanel(PhotoEditor host, PhotoView photoView, EffectsMenu toolbar, ViewGroup toolFactory, FrameLayout toolLayout, EditRenderer layout) {
      super(host, photoView, toolbar, toolFactory, toolLayout, layout);
      // Tool type passed to the toolbar with each state change.
      this.toolType = 5;
   }

   @Override
   public void open(int panelType) {
      // The detail layout must be inflated first, because addEffectItems looks up its list view
      // through panelView.
      this.inflateDetail(0x7f030081);
      this.addEffectItems((ViewGroup)this.panelView.findViewById(0x7f0f0252));
      this.mContainer.addView(this.panelView);
      // A new step on each open means the queued action starts without a frame chosen in an
      // earlier session.
      this.frameEffect = new FrameEffectStep();
      this.host.queueAction(this.frameEffect);
      this.toolbar.onStateChanged(this.toolType, 0x7f0c057e);
      this.showDetail(true);
   }

   /**
    * Builds one action view for a frame and appends it to the container. Its label and thumbnail
    * are read back from the MergeFrameFilter built from the resource ids, so they follow what the
    * filter reports. width and height are the photo view's size when open ran.
    */
   void addEffectItem(ViewGroup container, int thumbnailResId, int targetResId, int maskResId, String label, Context context, int width, int height) {
      MergeFrameAction effectAction = (MergeFrameAction) this.mInflater.inflate(0x7f030099, null);
      effectAction.setPadding(20, 10, 20, 10);
      effectAction.frameEffect = new MergeFrameFilter(thumbnailResId, targetResId, maskResId, label, context, width, height);
      effectAction.label = effectAction.frameEffect.mName;
      ImageView thumbView = (ImageView)effectAction.findViewById(0x7f0f0222);
      this.bindEffectAction(effectAction);
      thumbView.setImageResource(effectAction.frameEffect.mIconId);
      container.addView(effectAction);
   }

   private void addEffectItems(ViewGroup container) {
      // Read at open time. Before the view has been laid out, Android reports 0 for both, and that
      // 0 is what each filter receives.
      int width = this.photoView.getWidth();
      int height = this.photoView.getHeight();
      this.addEffectItem(container, 0x7f0201e3, 0x7f020263, -1, container.getResources().getString(0x7f0c05a3), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201e8, 0x7f020268, -1, container.getResources().getString(0x7f0c05a4), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201e9, 0x7f020269, -1, container.getResources().getString(0x7f0c05a5), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201f2, 0x7f02026c, -1, container.getResources().getString(0x7f0c05a7), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201f0, 0x7f02026f, -1, container.getResources().getString(0x7f0c05a8), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201e6, 0x7f020266, -1, container.getResources().getString(0x7f0c05a9), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201f4, 0x7f02026e, -1, container.getResources().getString(0x7f0c05aa), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201e7, 0x7f020267, -1, container.getResources().getString(0x7f0c05ab), container.getContext(), width, height);
      // The only item that passes a mask resource; every other call passes -1.
      this.addEffectItem(container, 0x7f0201e1, 0x7f020262, 0x7f0201e2, container.getResources().getString(0x7f0c05ac), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201ea, 0x7f02026a, -1, container.getResources().getString(0x7f0c05ad), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201f3, 0x7f02026d, -1, container.getResources().getString(0x7f0c05ae), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201f1, 0x7f02026b, -1, container.getResources().getString(0x7f0c05af), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201e4, 0x7f020264, -1, container.getResources().getString(0x7f0c05b0), container.getContext(), width, height);
      this.addEffectItem(container, 0x7f0201e5, 0x7f020265, -1, container.getResources().getString(0x7f0c05b1), container.getContext(), width, height);
   }

   /**
    * Clicks make no sound. Each item gets its own listener holding this panel and that action, so
    * the listener knows which item to select.
    */
   void bindEffectAction(EffectAction action) {
      action.setSoundEffectsEnabled(false);
      action.setCallback(new FrameEffectClickListener(this, action));
   }

   @Override
   public EditOperation getRenderChain() {
      return this.frameEffect;
   }
}
