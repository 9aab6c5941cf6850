/*
 * Runnable posted by selectFilter that selects the bar's first item view; if the bar is empty by
 * then, getChildAt gives null and selectView ignores it.
 */
package com.peltevik.camera;

class ScrollToSelectedTask implements Runnable {

    final FilterBarListView owner;

    ScrollToSelectedTask(FilterBarListView filterbar) {
        owner = filterbar;
    }

    @Override
    public void run() {
        // 选中视图树中的第一个滤镜view
        owner.selectView(owner.filterContainer.getChildAt(0));
    }
}
