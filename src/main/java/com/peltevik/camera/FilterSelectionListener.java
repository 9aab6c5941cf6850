/*
 * Callbacks FilterBarListView uses to build one view per filter item and to report which filter
 * was chosen.
 */
package com.peltevik.camera;

import android.view.View;

import com.travel.filter.BaseFilterDes;

public interface FilterSelectionListener {
    View createFilterView(BaseFilterDes filterDes);

    void onFilterSelected(BaseFilterDes item);
}
