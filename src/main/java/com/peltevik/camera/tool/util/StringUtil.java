/*
 * Provides null-tolerant string helpers and a byte encoder that Crc64 applies before checksumming.
 */
package com.peltevik.camera.tool.util;

/**
 * 字符串处理工具类
 */
public class StringUtil {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
    
    public static final int lengthOf(CharSequence text){
    	return text == null ? 0 : text.length();
    }

    /**
     * 
     * @param text
     * @return true的情况是：text为空（null）; text.length()<1; text.trim().length()<1;
     */
    public static final boolean isBlank(CharSequence text){
        // Whitespace-only text counts as blank, for example "  " trims to length 0 and gives true.
        return text == null || text.length() < 1 || lengthOf(text.toString().trim())<1;
    }
    
    public static byte[] getBytes(String str){
      // Writes two bytes per char, low byte first. For example, "A" (0x41) becomes {0x41, 0x00}.
      // The string must be non-null.
      int len = str.length() * 2;
      byte[] dest = new byte[len];
      char[] chars = str.toCharArray();
      int i = 0;
      for(char c : chars){
        dest[i++] = (byte)(c & 0xFF);
        dest[i++] = (byte)(c >> 8);
      }
      return dest;
    }
}
