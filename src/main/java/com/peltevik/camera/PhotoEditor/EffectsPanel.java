/*
 * Builds the optimize panel. open inflates its tool, adds two optimize actions, creates a fresh
 * EffectChain, hands the chain to the renderer and shows the panel. Each action gets an
 * EffectActionClickListener through addAction, which drives selection and the busy flag.
 * getRenderChain returns the chain from the latest open, so it is null before the first open.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.OptimizeAction;
import com.peltevik.camera.PhotoEditor.filter.EffectFilter;
import com.peltevik.camera.tool.SystemHelper;

import java.util.ArrayList;
import java.util.List;

public class EffectsPanel extends BaseEffectPanel {
    int currentMode;
    EffectChain effectsState;

    public EffectsPanel(PhotoEditor photoEditor, PhotoView photoView, EffectsMenu effectsMenu, ViewGroup container,
            FrameLayout actionBar, EditRenderer host) {
        super(photoEditor, photoView, effectsMenu, container, actionBar, host);
        this.toolType = 4;
    }

    @Override
    public void open(int mode) {
        this.currentMode = mode;
        List toolList = new ArrayList();
        toolList.add(Integer.valueOf(2130903152));
        inflateTools(toolList, 0);
        addOptimizeActions((ViewGroup) this.panelView.findViewById(2131690008));
        // A new chain is made on each open, so later edits start from a new EffectChain rather
        // than the previous one.
        this.effectsState = new EffectChain();
        // The refresher reads effectsState, so it is added only after the chain has been assigned.
        this.photoView.addPendingTask(new EffectsPanelRefresher(this));
        this.host.queueAction(this.effectsState);
        this.toolbar.onStateChanged(this.currentMode, 2131494259);
        this.mContainer.addView(this.panelView);
        showDetail(true);
    }

    private void addOptimizeActions(ViewGroup viewGroup) {
        OptimizeAction emptyAction;
        // Each action gets 10 dp of padding on the left and on the right, converted to pixels,
        // while its own top and bottom padding is kept.
        int pad = SystemHelper.dpToPx(10);
        emptyAction = (OptimizeAction) this.mInflater.inflate(2130903182, null);
        emptyAction.setIconAndText(2130838089, 2131494260);
        emptyAction.optimizeEffect = new EffectFilter(0);
        emptyAction.setPadding(pad, emptyAction.getPaddingTop(), pad, emptyAction.getPaddingBottom());
        addAction(emptyAction);
        viewGroup.addView(emptyAction);
        emptyAction = (OptimizeAction) this.mInflater.inflate(2130903182, null);
        emptyAction.setIconAndText(2130838111, 2131494263);
        // The filter id matters in EffectActionClickListener: only this action leaves the toolbar
        // buttons enabled while it runs.
        emptyAction.optimizeEffect = new EffectFilter(2);
        emptyAction.setPadding(pad, emptyAction.getPaddingTop(), pad, emptyAction.getPaddingBottom());
        addAction(emptyAction);
        viewGroup.addView(emptyAction);
    }

    void addAction(EffectAction effectAction) {
        effectAction.setSoundEffectsEnabled(false);
        effectAction.setOnActionClickListener(new EffectActionClickListener(this, effectAction));
    }

    @Override
    public EditOperation getRenderChain() {
        return this.effectsState;
    }
}
