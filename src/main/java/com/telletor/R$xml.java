/*
 * Integer resource IDs for two XML resources, device_filter and video_preferences.
 */
package com.telletor;

public final class R$xml {
    public static final int device_filter = 2131034112;
    public static final int video_preferences = 2131034113;
}
