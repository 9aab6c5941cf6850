/*
 * Pairs each styleable group, an int array of attribute IDs, with named index constants that give
 * each attribute's position within that array. A caller passes the array to obtain styled
 * attribute values and then reads each value by its index constant. Each index must therefore stay
 * in step with its array's order and length.
 */
package com.telletor;

public final class R$styleable {
    public static final int[] CameraPreference = {2130771968};
    public static final int CameraPreference_title = 0;
    public static final int[] CenteredLinearLayout = {2130771986};
    public static final int CenteredLinearLayout_max_width = 0;
    /**
     * IconIndicator and IconListPreference both begin with the same attribute ID, so icons sits at
     * index 0 in each group.
     */
    public static final int[] IconIndicator = {2130771973, 2130771974};
    public static final int IconIndicator_icons = 0;
    public static final int IconIndicator_modes = 1;
    /**
     * Four IDs, so indices run 0 to 3, and images at 3 reads the last entry.
     */
    public static final int[] IconListPreference = {2130771973, 2130771975, 2130771976, 2130771977};
    public static final int IconListPreference_icons = 0;
    public static final int IconListPreference_images = 3;
    public static final int IconListPreference_largeIcons = 2;
    public static final int IconListPreference_singleIcon = 1;
    /**
     * Index constants are declared alphabetically, not by position: key is 0, defaultValue 1,
     * entryValues 2, entries 3.
     */
    public static final int[] ListPreference = {2130771969, 2130771970, 2130771971, 2130771972};
    public static final int ListPreference_defaultValue = 1;
    public static final int ListPreference_entries = 3;
    public static final int ListPreference_entryValues = 2;
    public static final int ListPreference_key = 0;
    /**
     * Nineteen IDs in ascending order, so the indices below cover 0 through 18 with each used
     * once. For example, ptrRefreshableViewBackground reads entry 0 and ptrDrawableBottom reads
     * entry 18.
     */
    public static final int[] PullToRefresh = {2130771999, 2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017};
    public static final int PullToRefresh_ptrAdapterViewBackground = 16;
    public static final int PullToRefresh_ptrAnimationStyle = 12;
    public static final int PullToRefresh_ptrDrawable = 6;
    public static final int PullToRefresh_ptrDrawableBottom = 18;
    public static final int PullToRefresh_ptrDrawableEnd = 8;
    public static final int PullToRefresh_ptrDrawableStart = 7;
    public static final int PullToRefresh_ptrDrawableTop = 17;
    public static final int PullToRefresh_ptrHeaderBackground = 1;
    public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
    public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
    public static final int PullToRefresh_ptrHeaderTextColor = 2;
    public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
    public static final int PullToRefresh_ptrMode = 4;
    public static final int PullToRefresh_ptrOverScroll = 9;
    public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
    public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
    public static final int PullToRefresh_ptrShowIndicator = 5;
    public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
    /**
     * Two IDs; borderColor reads index 0 and backgroundColor index 1, the reverse of their
     * declared order.
     */
    public static final int[] PuzzleCell = {2130772018, 2130772019};
    public static final int PuzzleCell_backgroundColor = 1;
    public static final int PuzzleCell_borderColor = 0;
    /**
     * Twelve IDs, indices 0 to 11; gradientWidth reads the first and indicatorImage the last.
     */
    public static final int[] RangeSeekBar = {2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998};
    public static final int RangeSeekBar_gradientWidth = 0;
    public static final int RangeSeekBar_indicatorImage = 11;
    public static final int RangeSeekBar_indicatorWidth = 3;
    public static final int RangeSeekBar_leftGradient = 8;
    public static final int RangeSeekBar_leftThumbNormal = 4;
    public static final int RangeSeekBar_leftThumbPress = 5;
    public static final int RangeSeekBar_rightGradient = 9;
    public static final int RangeSeekBar_rightThumbNormal = 6;
    public static final int RangeSeekBar_rightThumbPress = 7;
    public static final int RangeSeekBar_thumbBandHeight = 1;
    public static final int RangeSeekBar_thumbWidth = 2;
    public static final int RangeSeekBar_videoClipMask = 10;
    /**
     * Six IDs, indices 0 to 5, with max at 0 and Inside_Interval at 5.
     */
    public static final int[] RoundProgressBar = {2130771978, 2130771979, 2130771980, 2130771981, 2130771982, 2130771983};
    public static final int RoundProgressBar_Inside_Interval = 5;
    public static final int RoundProgressBar_Paint_Color = 3;
    public static final int RoundProgressBar_Paint_Width = 2;
    public static final int RoundProgressBar_Show_Bottom = 4;
    public static final int RoundProgressBar_fill = 1;
    public static final int RoundProgressBar_max = 0;
    /**
     * Two IDs; listPreferredItemHeightSmall reads index 0 and switchStyle index 1.
     */
    public static final int[] Theme_GalleryBase = {2130771984, 2130771985};
    public static final int Theme_GalleryBase_listPreferredItemHeightSmall = 0;
    public static final int Theme_GalleryBase_switchStyle = 1;
}
