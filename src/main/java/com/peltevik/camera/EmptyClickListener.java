/*
 * Click listener with an empty onClick; FilterBarListView installs it on its wrapper layout, which
 * makes that layout clickable so touches on it stop there.
 */
package com.peltevik.camera;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

    final FilterBarListView owner;

    EmptyClickListener(FilterBarListView filterbar) {
        owner = filterbar;
    }

    @Override
    public void onClick(View v) {

    }
}
