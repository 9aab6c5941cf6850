package com.travel.filter;

import android.content.Context;

import java.util.Vector;

/**
 * The filters the app offers, in groups (group n has id n and sits at index n-1), and the context
 * the filters read their resources through.
 */
public class FilterManager {
    public static Context main_Context;
    /** The camera lens: no effect. */
    public static BaseFilterDes lensFilter = new LensFilter();
    private static Vector<FilterGroup> filterGroups;

    public static class FilterGroup {
        public int mGroupId;
        public Vector<BaseFilterDes> mFilterList = new Vector<BaseFilterDes>();

        FilterGroup(int groupId, BaseFilterDes... filters) {
            mGroupId = groupId;
            for (BaseFilterDes filter : filters) {
                mFilterList.add(filter);
            }
        }
    }

    /** The editor's start: the context that filters read resources through. */
    public static void InitializeTools(Context context) {
        initializeToolsForServices(context);
    }

    /** Makes the filter groups ready. */
    public static void initTools() {
        getFilterGroupList();
    }

    /** The filters the user put among the preferred ones, in group order. */
    public static Vector<BaseFilterDes> updatePreferFilters() {
        Vector<BaseFilterDes> preferred = new Vector<BaseFilterDes>();
        for (Object group : getFilterGroupList()) {
            for (BaseFilterDes filter : ((FilterGroup) group).mFilterList) {
                if (filter.isPrefered) {
                    preferred.add(filter);
                }
            }
        }
        return preferred;
    }

    /** What the image-processing service needs: the context that filters read resources through. */
    public static void initializeToolsForServices(Context context) {
        main_Context = context.getApplicationContext();
    }

    public static synchronized Vector getFilterGroupList() {
        if (filterGroups == null) {
            filterGroups = new Vector<FilterGroup>();
            filterGroups.add(new FilterGroup(1, new OrignalSnapFilter(), HdrFilter.createHdr(), HdrNoColorFilter.createHdr(), NightFilter.createNight()));
            filterGroups.add(new FilterGroup(2, FunnyFilter.createFisheyeFilter(), FunnyFilter.createFlexFilter(), FunnyFilter.createKaleidoscopeFilter(),
                    FunnyFilter.createMirroVFilter(), FunnyFilter.createMirroHFilter(), FunnyFilter.createSqueezeFilter(), FunnyFilter.createThermalimageFilter(),
                    FunnyFilter.createTimechannelFilter(), FunnyFilter.createTwirlFilter(), FunnyFilter.createXrayFilter()));
            filterGroups.add(new FilterGroup(3, new PaintFilter(), new SketchMark(), new SketchMarkColor(), new ShareLaplacian()));
            filterGroups.add(new FilterGroup(4, new ShareFilm_1(), new PrintFilter("Print", GLSLRender.FILTER_SHADER_NONE)));
        }
        return filterGroups;
    }

    /** The filter a strip selects when nothing else is: the first of the first group. */
    public static BaseFilterDes getDefaultTools() {
        return ((FilterGroup) getFilterGroupList().get(0)).mFilterList.get(0);
    }
}
