/*
 * A drop-down popup with a grid choice and a list choice; a tap switches the ControlPanel's item
 * layout and closes the popup.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;
import android.widget.PopupWindow;

import com.peltevik.gallery.R;

/**
 * The album page's view menu: the items as a grid or as a list.
 */
class ViewModePopup implements View.OnClickListener {
    final ControlPanel host;
    final PopupWindow window;

    ViewModePopup(ControlPanel host) {
        this.host = host;
        View content = View.inflate(host.pageContext.activity, R.layout.view_mode_popup, null);
        content.findViewById(R.id.view_grid).setOnClickListener(this);
        content.findViewById(R.id.view_list).setOnClickListener(this);
        // 480 px wide; -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the
        // content.
        window = new PopupWindow(content, 480, -2);
    }

    boolean isVisible() {
        return window.isShowing();
    }

    void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    void hide() {
        window.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Any click but the grid choice shows the list, and either one closes the popup.
        if (view.getId() == R.id.view_grid) {
            host.showGrid();
        } else {
            host.showList();
        }
        hide();
    }
}
