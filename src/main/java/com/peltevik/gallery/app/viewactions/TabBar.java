package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The gallery's tabs (timeline, folders, album settings), each tagged with its index. A tap
 * selects one, and the page shown hears it and opens that tab's page.
 */
public class TabBar extends LinearLayout implements View.OnClickListener {
    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View tab) {
        setSelectedTab(Integer.parseInt((String) tab.getTag()));
    }

    /** Selects a tab: the gallery's page changes to it. */
    public void setSelectedTab(int tab) {
        Gallery.setTab(getContext(), tab);
        getContext().sendBroadcast(new Intent(Gallery.ACTION_PAGE_CHANGE).setPackage(getContext().getPackageName()));
    }

    void showSelected(int tab) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(String.valueOf(tab).equals(getChildAt(i).getTag()));
        }
    }
}
