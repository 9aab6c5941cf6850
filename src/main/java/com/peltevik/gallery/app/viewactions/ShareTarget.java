/*
 * One preferred share target: the activity class name to match, plus optional label and icon
 * overrides.
 */
package com.peltevik.gallery.app.viewactions;

class ShareTarget {
    public ShareTarget(String className, String name, int iconRes){
        this.className = className;
        this.name = name;
        this.iconRes = iconRes;

    }

    public String className;
    public String name;
    public int iconRes;
}
