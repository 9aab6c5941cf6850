/*
 * Holds the strengths and skin colour mode that FaceBeautifier reads and the control view edits,
 * starting from the defaults below; the control view keeps strengths between 0.0 and 1.0.
 */
package com.peltevik.PhotoEditor.face;

public class FaceBeautyParams {
    public double smoothStrength = 0.28;
    public double skinColorStrength = 0.31;
    public double slimStrength = 0.2;
    public double eyeEnlargeStrength = 0.2;
    /**
     * FaceBeautifier passes 0.5 minus this value, so the default reaches the native call as 0.
     */
    public double flashStrength = 0.5;
    public double lightPouchStrength = 0.2;
    public double removeMolesStrength =0.5;
    public double spareValue1 = 0;
    public double spareValue2 = 0;
    public int skinColorMode = 1; // 取值 0、1、2
    boolean spareFlag1 = false;
    boolean spareFlag2 = true;
    boolean spareFlag3 = true;
    boolean spareFlag4 = false;
    boolean spareFlag5 = true;
    boolean spareFlag6 = true;
    boolean spareFlag7= false;
    boolean spareFlag8= false;
    boolean spareFlag9= true;
    boolean spareFlag10 = true;

}
