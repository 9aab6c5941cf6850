package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.SystemUtil;

/**
 * 系统工具类
 */
public final class SystemHelper extends SystemUtil {
}
