package com.peltevik.camera.PhotoEditor;

/** The editor as its tool panels see it: its bars, its spinner and its titles. */
public interface EditorToolbar {
    boolean canUndo();

    void showCropPanel();

    void showEffectsPanel();

    void showTopPanel();

    void hideBottomPanel();

    void showSpinner();

    void hideSpinner();

    boolean isSpinnerShowing();

    void refreshToolbar();

    void enableEffectsButton();

    void onStateChanged(int index, int titleRes);

    void setTitleRes(int titleRes);

    void applyCurrentTool();

    void applyEffectLevel();

    /** While an action runs, the bars' buttons take no taps. */
    void disableButtons();

    void enableButtons();

    /** Marks the panel's chosen tab (its key) with the given highlight drawable. */
    void highlightItem(int key, int highlightRes);

    /** The view that the tool's hints point at; null for none. */
    void setAnchor(android.view.View anchor);
}
