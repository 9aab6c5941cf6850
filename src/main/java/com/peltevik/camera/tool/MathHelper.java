/*
 * A final subclass of MathUtil that adds nothing beyond the inherited static math helpers.
 */
package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.MathUtil;

public final class MathHelper extends MathUtil{
}
