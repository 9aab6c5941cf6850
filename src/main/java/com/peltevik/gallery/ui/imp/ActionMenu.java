package com.peltevik.gallery.ui.imp;

import android.view.View;

/**
 * A menu of actions: a tapped action hides the menu and goes to the listener with its id.
 */
public class ActionMenu {
    private final View view;
    ActionListener listener;

    public ActionMenu(View view, ActionListener listener) {
        this.view = view;
        this.listener = listener;
        view.findViewById(R.id.move_top_layout).setOnClickListener(new FirstActionListener(this));
        view.findViewById(R.id.move_bottom_layout).setOnClickListener(new SecondActionListener(this));
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }
}
