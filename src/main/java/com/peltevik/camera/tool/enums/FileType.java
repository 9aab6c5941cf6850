package com.peltevik.camera.tool.enums;

/**
 * Image file types, matched against a path's suffix in this order.
 */
public enum FileType {
	JPG, JPEG, GIF
}
