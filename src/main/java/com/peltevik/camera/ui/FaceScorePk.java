/*
 * Holds six public static tables of integer resource ids for callers to index into, kept as plain
 * arrays so one index can pick matching entries from several tables. The first four tables hold
 * five entries each and the last two hold three each.
 */
package com.peltevik.camera.ui;

public class FaceScorePk
{
    public static final int[] scoreTextIds = new int[]
            { 2131296281, 2131296282, 2131296284,
                    2131296285, 2131296286 };

    public final static int[] scoreIconIds = new int[]
            { 2130837784, 2130837785,
                    2130837786, 2130837787,
                    2130837788 };

    public final static int[] scoreBadgeIds = new int[]
            { 2130837776, 2130837777,
                    2130837778, 2130837779,
                    2130837780 };

    public final static int[] faceFrameIds = new int[]
            { 2131493607, 2131493608,
                    2131493612,
                    2131493610,
                    2131493609 };

    public final static int[] faceMarkIds = new int[]
            { 2131493619,
                    2131493618,
                    2131493621 };

    /**
     * Matches faceMarkIds except at index 0, so the same index gives a different first entry but
     * the same second and third entries.
     */
    public final static int[] faceMarkAltIds = new int[]
            { 2131493620,
                    2131493618,
                    2131493621 };
}
