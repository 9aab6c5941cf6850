/*
 * A menu that swaps between detail panels with slide animations and forwards button clicks to an
 * EffectsMenuCallback. showPanel slides the chosen panel in alone on first use, or swaps it
 * against the panel already shown, and then makes the menu visible. onClick maps groups of view
 * ids to the same panel numbers 1, 3 and 4 and reports them through onPositionChanged.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class EffectsDetailMenu extends RelativeLayout implements View.OnClickListener {

    /**
     * Panel now on screen. It is null until the first showPanel call, and that decides between a
     * plain slide-in and a swap.
     */
    View currentPanel;
    EffectsMenuCallback menuListener;
    private View panelOne;
    private View panelFour;
    private View panelThree;

    public EffectsDetailMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void reset() {
    }

    /**
     * Configures the click callback target.
     */
    public void setMenuListener(EffectsMenuCallback callback) {
        menuListener = callback;
    }

    /**
     * Only 1, 3 and 4 select a panel; for example showPanel(3) picks panelThree, and any other
     * value selects none.
     */
    public void showPanel(int panelIndex) {
        View panel = null;
        if (panelIndex == 1) {
            panel = panelOne;
        } else if (panelIndex == 3) {
            panel = panelThree;
        } else if (panelIndex == 4) {
            panel = panelFour;
        }
        // First show: there is nothing to hide, so only the new panel slides from offset 1 to 0,
        // and DetailMenuShowEndListener runs when it ends.
        if (currentPanel == null) {
            currentPanel = panel;
            AnimationHelper.slideViews(null, 1.0F, 0.0F, currentPanel, 1.0F, 0.0F, 0,
                    new DetailMenuShowEndListener(this));
        } else {
            // The outgoing panel is captured before currentPanel is replaced, so
            // HideViewEndListener receives the view that slides out from 0 to 1 while the new one
            // slides in from 1 to 0.
            final View outgoing = currentPanel;
            currentPanel = panel;
            AnimationHelper.slideViews(outgoing, 0.0F, 1.0F, currentPanel, 1.0F, 0.0F, 0,
                    new HideViewEndListener(this, outgoing));
        }
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Each id group is reported with its panel number plus the clicked id; ids outside the
        // listed ones are ignored. menuListener must be set through setMenuListener before the
        // first click arrives.
        int id = v.getId();
        switch (id) {
            case 2131690028:
            case 2131690029:
                menuListener.onPositionChanged(1, v.getId());
                break;
            case 2131690031:
            case 2131690032:
                menuListener.onPositionChanged(4, v.getId());
                break;
            case 2131690037:
            case 2131690038:
            case 2131690039:
            case 2131690040:
            case 2131690041:
            case 2131690044:
                menuListener.onPositionChanged(3, v.getId());
                break;
        }
    }
}
