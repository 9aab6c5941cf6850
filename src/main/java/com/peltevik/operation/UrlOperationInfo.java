/*
 * Operation item that adds a target URL, stored and returned as given.
 */
package com.peltevik.operation;

public final class UrlOperationInfo extends OperationItem {
    private String targetUrl;

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetUrl() {
        return this.targetUrl;
    }
}
