/*
 * Click handler that hides its owning menu, then passes the clicked view and the
 * move_bottom_layout id to the menu's listener, if one is set.
 */
package com.peltevik.gallery.ui.imp;

import android.view.View;

class SecondActionListener implements View.OnClickListener {
    final ActionMenu owner;

    SecondActionListener(ActionMenu menu) {
        owner = menu;
    }

    @Override
    public void onClick(View v) {
        owner.hide();
        if (owner.listener != null) {
            owner.listener.onAction(v, R.id.move_bottom_layout);
        }
    }
}
