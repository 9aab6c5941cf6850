/*
 * Computes a 64-bit table-driven CRC over a byte array, or over a string first turned into two
 * bytes per char by StringHelper. The 256-entry table is filled once in the static initializer.
 */
package com.peltevik.camera.tool.util;

import android.annotation.SuppressLint;

import com.peltevik.camera.tool.StringHelper;

//CRC-64 check.
@SuppressLint("UseValueOf")
public class Crc64 {

	private static long[] crcTable = new long[256];

	static {
		for (int i = 0; i < crcTable.length; i ++) {
			long l = (long)i;
			for (int j = 0; j < 8; j ++) 
				l = (l >> 1) ^ (( (int)l & 1) != 0 ? 0x95ac9329ac4bc9b5L: 0x0000000000000L );
			crcTable[i] = l;
		}
	}

	public static final long checksum(String mystr) {
		if (mystr == null || mystr.length() == 0) 
			return 0L;

		byte[] zip = StringHelper.getBytes(mystr);
		return computeCrc(zip);
	}

	public static final long computeCrc(byte[] bytes) {
		// The register starts at all ones and is returned with no final inversion, so an empty
		// array yields -1, while checksum() returns 0 for a null or empty string.
		long theCrc = -1;
		// computes the CRC table lookup
		for (int k = 0, len = bytes.length; len-- > 0; k ++) {
			// The table index is the register's low byte XORed with the next input byte. The mask
			// keeps it in 0..255 even when a negative byte is sign-extended.
			theCrc = (theCrc >> 8) ^ crcTable[((int) theCrc ^ bytes[k]) & 0xff];
		}
		return theCrc;
	}

}
