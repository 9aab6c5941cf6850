/*
 * Maps a file path to a FileType constant by matching its lowercased ending against the enum
 * constant names. Storage helpers are inherited.
 */
package com.peltevik.camera.tool.util;

import com.peltevik.camera.tool.enums.FileType;

public class FileTypes extends StorageUtil{

	/**
	 * 获取路径的文件类型；如果不是支持格式则返回null;
	 * @param filePath
	 * @return
	 */
	public static FileType getFileType(String filePath){
		FileType type = null;
		if(filePath!=null){
			FileType[] types = FileType.values();
			String lowercasePath = filePath.toLowerCase();
			// Constants are tried in declaration order and the first suffix match wins. The match
			// needs no dot, so "photo.jpg" matches JPG, which is then reported as JPEG.
			for(FileType fileType : types){
				if(lowercasePath.endsWith(fileType.name().toLowerCase())){
					type = fileType;
					if(type==FileType.JPG){
						type = FileType.JPEG;
					}
					break;
				}
			}
		}
		// Null is returned for a null path or when no constant name ends the path.
		return type;
	}

}
