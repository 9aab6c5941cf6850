/*
 * Builds the photo editor's color panel, which has an adjust tab (brightness, contrast,
 * saturation) and a temperature tab (warmth, tint). open inflates both tool layouts and resets
 * every seek bar to its midpoint. It then wires the two tab listeners, shows the adjust view with
 * the temperature view gone, and queues a fresh ColorEffectChain with the host. getRenderChain
 * returns that chain. The package-private fields selectedTab, adjustView and temperatureView are
 * shared state that the tab click listeners, their animation-end listeners and
 * ColorSeekBarListener read or write. open must run before any of them, because it assigns the
 * views they dereference.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.peltevik.camera.R;
import com.peltevik.camera.PhotoEditor.actions.ColorAdjustAction;
import com.peltevik.camera.PhotoEditor.actions.ColorTemperatureAction;

import java.util.ArrayList;
import java.util.List;

public class ColorPanel extends BaseEffectPanel {
    private ColorEffectChain state;
    /**
     * Holds a drawable id naming the active tab, not a view id. open sets it to the adjust tab and
     * the tab click listeners change it.
     */
    int selectedTab;
    ColorAdjustAction adjustView;
    ColorTemperatureAction temperatureView;
    /**
     * One listener instance serves all five seek bars and tells them apart by view id.
     */
    private ColorSeekBarListener seekListener;

    public ColorPanel(PhotoEditor base, PhotoView view, EffectsMenu toolPanelBase, ViewGroup vg, FrameLayout fl, EditRenderer renderer) {
        super(base, view, toolPanelBase, vg, fl, renderer);
        seekListener = new ColorSeekBarListener(this);
    }

    @Override
    public void open(int type) {
        selectedTab = R.drawable.photoeditor_panel_adjust_brightness;
        List res = new ArrayList();
        res.add(R.layout.color_adjust_tools);
        res.add(R.layout.color_temperature_tools);
        // Both tool layouts are passed together, so the adjust and temperature action views are
        // looked up from the same panelView below.
        inflateTools(res, R.layout.color_tabs);
        setupSeekBars(panelView);
        seekListener.reset();
        bindTabs(panelView);
        adjustView = (ColorAdjustAction) panelView.findViewById(R.id.action_view_color_adjust);
        temperatureView = (ColorTemperatureAction) panelView.findViewById(R.id.action_view_color_temperature);
        adjustView.setVisibility(View.VISIBLE);
        temperatureView.setVisibility(View.GONE);
        mContainer.addView(panelView);
        // A new chain is created on every open, so slider values from an earlier session are not
        // carried into it. getRenderChain returns this same object.
        state = new ColorEffectChain();
        host.queueAction(state);
        toolbar.highlightItem(selectedTab,
                R.drawable.store_warehouse_photoeditor_selected);
        mContainer.setVisibility(View.VISIBLE);
        panelView.setVisibility(View.VISIBLE);
        showDetail(true);
    }
    
    /**
     * Seek bars missing from the inflated layout are skipped. Each bar that is present is set to
     * 50, which ColorSeekBarListener turns into 0.5, matching its starting values. Progress is set
     * before the listener is attached, so this reset does not fire onProgressChanged.
     */
    void setupSeekBars(ViewGroup panel) {
        SeekBar brightness = (SeekBar) panel.findViewById(R.id.seekbar_brightness);
        SeekBar contrast = (SeekBar) panel.findViewById(R.id.seekbar_contrast);
        SeekBar saturation = (SeekBar) panel.findViewById(R.id.seekbar_saturation);
        SeekBar tint = (SeekBar) panel.findViewById(R.id.seekbar_tint);
        SeekBar warmth = (SeekBar) panel.findViewById(R.id.seekbar_warmth);
        if (brightness != null) {
            brightness.setProgress(50);
            brightness.setOnSeekBarChangeListener(seekListener);
        }
        if (contrast != null) {
            contrast.setProgress(50);
            contrast.setOnSeekBarChangeListener(seekListener);
        }
        if (saturation != null) {
            saturation.setProgress(50);
            saturation.setOnSeekBarChangeListener(seekListener);
        }
        if (tint != null) {
            tint.setProgress(50);
            tint.setOnSeekBarChangeListener(seekListener);
        }
        if (warmth != null) {
            warmth.setProgress(50);
            warmth.setOnSeekBarChangeListener(seekListener);
        }
    }

    private void bindTabs(ViewGroup panel) {
        panel.findViewById(R.id.menu_color_adjust).setOnClickListener(new AdjustTabClickListener(this));
        panel.findViewById(R.id.menu_color_temperature).setOnClickListener(new TemperatureTabClickListener(this));
    }

    @Override
    public EditOperation getRenderChain() {
        return state;
    }
}
