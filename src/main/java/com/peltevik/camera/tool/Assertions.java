/*
 * Throws an AssertionError with no message whenever the given condition is false.
 */
package com.peltevik.camera.tool;

public class Assertions {

    public static void assertTrue(boolean result) {
        if (!result) {
            throw new AssertionError();
        }
    }

}
