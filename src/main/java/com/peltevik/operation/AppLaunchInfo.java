/*
 * Operation item that adds an action name, a package name and a class name. Each is a plain
 * get/set field with no checks, so null or empty values pass through unchanged.
 */
package com.peltevik.operation;

public final class AppLaunchInfo extends OperationItem {
    private String actionName;
    private String mClassName;
    private String packageName;

    public void setActionName(String name) {
        this.actionName = name;
    }

    public String getActionName() {
        return this.actionName;
    }

    public void setPackageName(String name) {
        this.packageName = name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setClassName(String name) {
        this.mClassName = name;
    }

    public String getClassName() {
        return this.mClassName;
    }
}
