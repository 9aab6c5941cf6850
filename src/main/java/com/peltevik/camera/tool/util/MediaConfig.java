/*
 * Holds public static crash-log settings: the file name prefix, the separator between entries and
 * the log count limit. It also inherits the media path helpers.
 */
package com.peltevik.camera.tool.util;

import android.provider.MediaStore.Images.Media;

/**
 * 媒体操作配置类
 */
public class MediaConfig extends MediaPathUtil{
	
	public static String logPrefix = "CrashLog-";	//默认的日志文件名前缀
	public static String separator = "$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$";	//默认的日志异常分隔符
	
	public static int maxLogCount = 20;	//最大日志数量
	
	private static float scale = 1;
	private static int[] scaleBuffer = new int[2];
	
	private static final String[] dataColumns = {Media.DATA};
}
