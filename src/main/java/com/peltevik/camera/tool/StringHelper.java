package com.peltevik.camera.tool;

import com.peltevik.camera.tool.util.StringUtil;

/**
 * 字符串处理工具类
 */
public final class StringHelper extends StringUtil{
}
