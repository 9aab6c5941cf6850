/*
 * Stream helpers that copy an input stream to an output through a 4096-byte buffer until end of
 * stream, without closing either stream, plus the platform's line separator.
 */
package com.peltevik.camera.crypto;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class StreamUtils {
	public static final char DIR_SEPARATOR = File.separatorChar;
	public static final String LINE_SEPARATOR;

	static {
		// The separator is whatever PrintWriter.println writes, read back from a string buffer.
		StringWriter stringwriter = new StringWriter(4);
		PrintWriter printwriter = new PrintWriter(stringwriter);
		printwriter.println();
		LINE_SEPARATOR = stringwriter.toString();
	}

	public static byte[] toByteArray(InputStream inputstream) throws IOException {
		ByteArrayOutputStream bytearrayoutputstream;
		bytearrayoutputstream = new ByteArrayOutputStream();
		copy(inputstream, bytearrayoutputstream);
		return bytearrayoutputstream.toByteArray();
	}

	public static int copy(InputStream inputstream, OutputStream outputstream)
			throws IOException {
		long l = copyLarge(inputstream, outputstream);
		// Counts above Integer.MAX_VALUE are reported as -1, though all the bytes were still
		// copied.
		if (l > 0x7fffffffL) {
			return -1;
		} else {
			return (int) l;
		}
	}

	public static long copyLarge(InputStream inputstream,
			OutputStream outputstream) throws IOException {
		byte buffer[];
		long count;
		buffer = new byte[4096];
		count = 0L;
		while (true) {
			// read returns -1 only at end of stream, and the running total is a long, so copies
			// past 2 GB still count correctly.
			int read = inputstream.read(buffer);
			if (read == -1) {
				return count;
			}
			outputstream.write(buffer, 0, read);
			count += read;
		}
	}

}
