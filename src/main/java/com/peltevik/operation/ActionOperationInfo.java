/*
 * Operation item that adds a settable action name.
 */
package com.peltevik.operation;

public final class ActionOperationInfo extends OperationItem {
    private String actionName;

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
