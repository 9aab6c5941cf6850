/*
 * Plain data holder for a plugin: its name, group, description, icon and zip file, plus shader
 * items holding shader bytes and string-typed parameters; the lists are raw ArrayLists with no
 * element type.
 */
package com.travel.filter;

import java.util.ArrayList;

/**
 * 滤镜插件项
 *
 */
public class PluginFilterItem {
	String mName;
	String mGroup;
	String mDescription;
	String mIconFile;
	String mPluginZipFile;
	ArrayList mShaders;
	
	public static class ShaderItem {
		String mShaderFile;
		byte[] mShader;
		ArrayList mShaderParams;
	}
	
	public static class ShaderParam {
		String mName;
		String mType;
		String mValue;
		String mValueFile;
	}
	
}
