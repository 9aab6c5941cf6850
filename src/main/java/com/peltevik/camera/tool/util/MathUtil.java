package com.peltevik.camera.tool.util;

public class MathUtil {
	
	public static int nextPowerOfTwo(int number) {
		if (number <= 0 || number > (1 << 30))
			throw new IllegalArgumentException("n is invalid: " + number);
		// Accepts 1..2^30. Copies the top bit of n-1 into every lower bit, e.g. 5 -> 4 (100) ->
		// 111 -> 8; a power of two returns itself.
		int mask = number - 1;
		mask |= mask >> 16;
		mask |= mask >> 8;
		mask |= mask >> 4;
		mask |= mask >> 2;
		mask |= mask >> 1;
		return mask + 1;
	}
	
    // Returns the input value x clamped to the range [min, max].
    public static int clampInt(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }
    
    // Returns the input value x clamped to the range [min, max].
    public static float clampFloat(float x, float min, float max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }
    
    // 颜色的alpha通道是否为0xFF
    public static boolean isOpaque(int color) {
        // The unsigned shift keeps the alpha byte positive; a signed shift would give -1 for alpha
        // 0xFF.
        return (color >>> 24) == 255;
    }
    
    // Returns -1, 0 and 1 if 'a' is <, == or > than 'b', respectively.
    public static int compare(long a, long b) {
        return (a < b) ? -1 : (a == b) ? 0 : 1;
    }
    
    // Ceiling of logarithm base 2.
    public static int ceilLog2(float value) {
        // Smallest i below 31 with 2^i >= value, e.g. 5 gives 3; values up to 1 give 0, and values
        // above 2^30 give 31.
        int i;
        for (i = 0; i < 31; i++)
        	if((1 << i) >= value) break;
        return i;
    }

    /**
     * Largest i with 2^i <= value, e.g. 5 gives 2; values below 1 give -1.
     */
    public static int floorLog2(float log) {
    	int i;
    	for (i = 0; i < 31; i++)
    		if((1 << i) > log) break;
    	return i-1;
    }
   
    /**
     * 最高位
     * @param key
     * @return
     */
    public static int highestBit(int key){
        // Zero and negatives are rejected; e.g. 12 returns 8, the value of the top bit, not its
        // index.
        if (key <= 0) {
            throw new IllegalArgumentException();
        }
      return Integer.highestOneBit(key);
    }
    
}
