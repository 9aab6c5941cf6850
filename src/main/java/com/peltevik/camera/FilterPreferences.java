/*
 * Static helpers over PreferenceCache for the filter bar. They store a '|'-separated list of
 * filter names, the default group id, and, for groups 1 to 5, the last scroll position and the
 * last filter name. getLastFilter turns the saved name back into a descriptor from FilterManager's
 * group list.
 */
package com.peltevik.camera;

import android.content.Context;

import com.peltevik.common.PreferenceCache;
import com.travel.filter.BaseFilterDes;
import com.travel.filter.FilterManager;
import com.travel.filter.FilterManager.FilterGroup;

import java.util.ArrayList;
import java.util.Vector;

public class FilterPreferences {

    /**
     * An empty stored value gives an empty list; otherwise the value is split on '|', escaped
     * because split takes a regex, so A|B gives [A, B].
     */
    public static ArrayList getSelectedFilterNames(Context context) {
        ArrayList mList = new ArrayList();
        String selectedName = PreferenceCache.getInstance().getString(
                "filter_selected_list", "");
        if (!selectedName.equals("")) {
            String[] mStrList = selectedName.split("\\|");
            for (int i = 0; i < mStrList.length; i++) {
                mList.add(mStrList[i]);
            }
        }

        return mList;
    }

    /**
     * Joins the names with '|' and no trailing separator, so [A, B] is stored as A|B. An empty
     * list is stored as the empty string, which reads back as an empty list. A null list leaves
     * the stored value unchanged.
     */
    public static void saveSelectedFilterNames(Context context, ArrayList nameList) {
        if (nameList == null)
            return;
        String selectedName = "";
        for (int i = 0; i < nameList.size(); i++) {
            selectedName += ((String) nameList.get(i));
            if (i < nameList.size() - 1)
                selectedName += "|";
        }
        PreferenceCache.getInstance().putString(
                "filter_selected_list", selectedName);
    }

    /**
     * Defaults to 0, which populateFilters treats as no group selected.
     */
    public static int getDefaultGroupId(Context context) {
        return PreferenceCache.getInstance().getInt(
                "default_group_id", 0);
    }
    /**
     * 获取组滤镜上次选择滤镜位置
     *
     * @param context
     * @return
     */
    public static int getGroupLastPosition(Context context) {
        // Any group id outside 1 to 5, including the default 0, yields position 0.
        int lastPosition = 0;
        int groupId = PreferenceCache.getInstance().getInt(
                "default_group_id", 0);
        switch (groupId) {
            case 1:
                lastPosition = PreferenceCache.getInstance().getInt(
                        "group1_filter_last_position", 0);
                break;
            case 2:
                lastPosition = PreferenceCache.getInstance().getInt(
                        "group2_filter_last_position", 0);
                break;
            case 3:
                lastPosition = PreferenceCache.getInstance().getInt(
                        "group3_filter_last_position", 0);
                break;
            case 4:
                lastPosition = PreferenceCache.getInstance().getInt(
                        "group4_filter_last_position", 0);
                break;
            case 5:
                lastPosition = PreferenceCache.getInstance().getInt(
                        "group5_filter_last_position", 0);
                break;

            default:
                break;
        }

        return lastPosition;
    }

    public static BaseFilterDes getLastFilter(Context context) {
        String lastFilterName = "";
        int groupId = PreferenceCache.getInstance().getInt(
                "default_group_id", 0);
        switch (groupId) {
            case 1:
                lastFilterName = PreferenceCache.getInstance().getString(
                        "group1_filter_last", "");
                break;
            case 2:
                lastFilterName = PreferenceCache.getInstance().getString(
                        "group2_filter_last", "");
                break;
            case 3:
                lastFilterName = PreferenceCache.getInstance().getString(
                        "group3_filter_last", "");
                break;
            case 4:
                lastFilterName = PreferenceCache.getInstance().getString(
                        "group4_filter_last", "");
                break;
            case 5:
                lastFilterName = PreferenceCache.getInstance().getString(
                        "group5_filter_last", "");
                break;
            default:
        }

        // An unknown group id or a missing name both leave the name empty and return null.
        if (lastFilterName.equals("")) {
            return null;
        }


        //获取所有组列表
        Vector groups = FilterManager.getFilterGroupList();
        //寻找指定组号的所有滤镜，找到指定滤镜
        if (groupId <= groups.size()) {
            FilterGroup group = (FilterGroup) groups.get(--groupId);
            Vector filterList = group.mFilterList;
            for (int i = 0; i < filterList.size(); i++) {
                // The first filter whose name matches wins; no match returns null.
                if (lastFilterName.equals(((BaseFilterDes) filterList.get(i)).getName())) {
                    return (BaseFilterDes) filterList.get(i);
                }
            }
        }

        return null;
    }
}
