package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peltevik.camera.PhotoEditor.EditRenderer;
import com.peltevik.camera.PhotoEditor.FinishCallback;
import com.peltevik.camera.PhotoEditor.PhotoView;
import com.peltevik.camera.PhotoEditor.filter.FilterEffect;

/**
 * A tool button of an editor panel, laid out from XML. A tap goes to its callback (the panel's
 * listener), which starts it: the action then sets the step of the panel's edit through
 * applyFilter, which the edit renderer applies to the preview. An interactive action (crop, tilt)
 * works in the panel's tool layout.
 */
public abstract class EffectAction extends LinearLayout {
    public boolean interactive = true;
    public String actionName = "";
    public EffectToolFactory editor;
    public EffectCallback callback;
    protected EditRenderer host;
    protected FinishCallback finishCallback;

    public EffectAction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the action's step, its effect shown on the preview. */
    public abstract void applyEffect();

    /** Ends the action, leaving its last step in place. */
    public abstract void stopEffect();

    public void start(EditRenderer host, EffectToolFactory factory) {
        this.host = host;
        this.editor = factory;
        applyEffect();
    }

    public void apply(EditRenderer host, EffectToolFactory factory) {
        start(host, factory);
    }

    /** Hands the effect to the renderer as the top edit's step; render redraws, done ends the step. */
    protected void applyFilter(FilterEffect effect, boolean render, boolean done) {
        host.queueAdjust(effect, render, done, finishCallback);
    }

    protected void apply(FilterEffect effect, boolean render, boolean done) {
        applyFilter(effect, render, done);
    }

    /** The animation steps queued on the photo view are over: the view is drawn as it stands. */
    protected void endAnimation() {
        getPhotoView().requestRender();
    }

    protected PhotoView getPhotoView() {
        return editor.getPhotoView();
    }

    /** Runs on the renderer's thread, after the steps already queued. */
    protected void runEffect(Runnable runnable) {
        getPhotoView().addPendingTask(runnable);
    }

    /** Whether the action works in the panel's tool layout. */
    public boolean hasPanel() {
        return interactive;
    }

    public boolean hasSubPanel() {
        return hasPanel();
    }

    public boolean hasToolLayout() {
        return hasPanel();
    }

    public void setCallback(EffectCallback callback) {
        this.callback = callback;
        setOnClickListener(new EffectClickListener(this));
    }

    public void setOnActionClickListener(EffectCallback callback) {
        setCallback(callback);
    }

    public void setFinishCallback(FinishCallback callback) {
        finishCallback = callback;
    }

    public void setOnFinish(FinishCallback callback) {
        setFinishCallback(callback);
    }

    /** The action is no longer chosen: it stops, and the task runs once it has. */
    public void setDeselectCallback(Runnable task) {
        if (host != null) {
            stopEffect();
        }
        post(task);
    }
}
