/*
 * Makes a copy of a touch event with its pointer positions mapped through a Matrix. transform uses
 * the platform's own copy-and-transform when FeatureFlags.transformSupported is set. Otherwise it
 * rebuilds the event by hand: it reads out the pointer ids and coordinates, maps the x/y pairs in
 * one batch, re-maps each orientation, and obtains a new event with the original timing, device
 * and flag fields. In both paths the input event is left unchanged, because the coordinates are
 * copied into new PointerCoords objects or a new obtained event.
 */
package com.peltevik.gallery.util;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.peltevik.gallery.common.FeatureFlags;

public final class MotionEvents {
    public static MotionEvent transform(MotionEvent event, Matrix matrix) {
        if (FeatureFlags.transformSupported) {
            return transformCopy(event, matrix);
        }
        return transformManually(event, matrix);
    }

    /**
     * Uses MotionEvent.transform, which exists from API 11; transform only reaches this path when
     * the feature flag allows it.
     */
    @TargetApi(11)
    private static MotionEvent transformCopy(MotionEvent event, Matrix matrix) {
        MotionEvent event2 = MotionEvent.obtain(event);
        event2.transform(matrix);
        return event2;
    }

    private static MotionEvent transformManually(MotionEvent event, Matrix matrix) {
        long downTime = event.getDownTime();
        long eventTime = event.getEventTime();
        int action = event.getAction();
        int pointerCount = event.getPointerCount();
        int[] pointerIds = getPointerIds(event);
        MotionEvent.PointerCoords[] pointerCoords = getPointerCoords(event);
        int metaState = event.getMetaState();
        float xPrecision = event.getXPrecision();
        float yPrecision = event.getYPrecision();
        int deviceId = event.getDeviceId();
        int edgeFlags = event.getEdgeFlags();
        int source = event.getSource();
        int flags = event.getFlags();
        // Points are packed as x0,y0,x1,y1,... so that mapPoints handles every pointer in one
        // call, and two pointers give a four-element array.
        float[] points = new float[(pointerCoords.length * 2)];
        for (int i = 0; i < pointerCount; i++) {
            points[i * 2] = pointerCoords[i].x;
            points[(i * 2) + 1] = pointerCoords[i].y;
        }
        matrix.mapPoints(points);
        for (int i2 = 0; i2 < pointerCount; i2++) {
            pointerCoords[i2].x = points[i2 * 2];
            pointerCoords[i2].y = points[(i2 * 2) + 1];
            // Orientation is an angle rather than a position, so it is mapped as a direction
            // through mapOrientation instead of through mapPoints.
            pointerCoords[i2].orientation = mapOrientation(matrix, pointerCoords[i2].orientation);
        }
        MotionEvent event2 = MotionEvent.obtain(downTime, eventTime, action, pointerCount, pointerIds, pointerCoords, metaState, xPrecision, yPrecision, deviceId, edgeFlags, source, flags);
        return event2;
    }

    private static int[] getPointerIds(MotionEvent event) {
        int count = event.getPointerCount();
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = event.getPointerId(i);
        }
        return ids;
    }

    private static MotionEvent.PointerCoords[] getPointerCoords(MotionEvent event) {
        int count = event.getPointerCount();
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            coords[i] = new MotionEvent.PointerCoords();
            event.getPointerCoords(i, coords[i]);
        }
        return coords;
    }

    /**
     * Turns the angle into the vector (sin, -cos) and maps it with mapVectors, so translation does
     * not affect it. atan2 then reads the angle back. The result is folded into -pi/2..pi/2 by
     * adding or subtracting pi, so a direction and its opposite give the same value. For example,
     * a mapped angle of 2.0 becomes 2.0 - pi, about -1.14.
     */
    private static float mapOrientation(Matrix matrix, float orientation) {
        float[] M0 = new float[]{FloatMath.sin(orientation), -FloatMath.cos(orientation)};
        matrix.mapVectors(M0);
        float output = (float) Math.atan2((double) M0[0], (double) (-M0[1]));
        if (output < -1.5707963267948966d) {
            return (float) (((double) output) + 3.141592653589793d);
        }
        if (output > 1.5707963267948966d) {
            return (float) (((double) output) - 3.141592653589793d);
        }
        return output;
    }
}
