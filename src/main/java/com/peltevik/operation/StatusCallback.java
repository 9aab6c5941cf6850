/*
 * Callback that receives an int status together with a string.
 */
package com.peltevik.operation;

public interface StatusCallback {
    void onStatus(int i, String str);
}
