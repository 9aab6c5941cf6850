/*
 * A final subclass of ObjectUtil that exposes its wait, null-check and equality helpers unchanged.
 */
package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.ObjectUtil;

public final class ObjectHelper extends ObjectUtil {
}
