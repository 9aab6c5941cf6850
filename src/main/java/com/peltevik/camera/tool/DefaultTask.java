/*
 * A final subclass of BaseTask that declares no members of its own.
 */
package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.BaseTask;

public final class DefaultTask extends BaseTask {
}
