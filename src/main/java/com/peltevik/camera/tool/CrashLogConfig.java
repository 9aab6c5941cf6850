/*
 * A final subclass of MediaConfig that adds nothing, so it carries the inherited crash-log
 * settings and path helpers under this name.
 */
package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.MediaConfig;

public final class CrashLogConfig extends MediaConfig {
}
