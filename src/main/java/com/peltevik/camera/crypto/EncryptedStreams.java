/*
 * Reads a whole stream into memory, decrypting a leading DES block when the stream starts with the
 * ENCR marker and passing any other stream through unchanged. A marked stream holds the marker, a
 * non-negative big-endian int, a big-endian length, that many encrypted bytes, then plain bytes
 * appended after the decrypted ones. Any exception is printed and null is returned.
 */
package com.peltevik.camera.crypto;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class EncryptedStreams {
	public final static byte[] ENCRYPE_HEAD = { 'E', 'N', 'C', 'R' };

	public static byte[] readEncrypted(InputStream in) {
		String key = "DES_KEY_PLACEHOLDER";
		byte[] bytes = null;
		try {
			byte[] head = new byte[4];
			int headLen = 0;
			int n;
			// Loops because read may return fewer bytes than asked; a stream shorter than four
			// bytes leaves zeros that fail the marker test.
			while (headLen < head.length
					&& (n = in.read(head, headLen, head.length - headLen)) != -1) {
				headLen += n;
			}
			if (head[0] == ENCRYPE_HEAD[0] && head[1] == ENCRYPE_HEAD[1]
					&& head[2] == ENCRYPE_HEAD[2] && head[3] == ENCRYPE_HEAD[3]) {
				int bufferSize = readInt(in);
				if (bufferSize < 0) {
					throw new IOException("Negative buffer size: " + bufferSize);
				}
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				int decyptedCharsCount = readInt(in);
				byte[] decyptedChars = readBytes(in, decyptedCharsCount);
				byte[] bbb = DesCrypto.decrypt(decyptedChars, key);
				baos.write(bbb, 0, bbb.length);
				StreamUtils.copy(in, baos);
				bytes = baos.toByteArray();
			} else {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				baos.write(head, 0, headLen);
				StreamUtils.copy(in, baos);
				bytes = baos.toByteArray();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bytes;
	}

	private static byte[] readBytes(InputStream ins, int count)
			throws IOException {
		if (count < 0) {
			throw new IOException("Negative length: " + count);
		}
		// The initial capacity is capped so a large declared count does not allocate up front.
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(count,
				4096));
		byte[] buffer = new byte[4096];
		int remaining = count;
		while (remaining > 0) {
			int read = ins.read(buffer, 0, Math.min(buffer.length, remaining));
			if (read == -1) {
				throw new EOFException();
			}
			out.write(buffer, 0, read);
			remaining -= read;
		}
		return out.toByteArray();
	}

	static int readInt(InputStream ins) throws IOException {
		int b0 = ins.read();
		int b1 = ins.read();
		int b2 = ins.read();
		int b3 = ins.read();

		// read returns -1 only at end of stream and 0 to 255 otherwise, so the OR is negative
		// exactly when a byte is missing.
		if ((b0 | b1 | b2 | b3) < 0) {
			throw new EOFException();
		}

		// Big-endian: the bytes 0, 0, 1, 2 give 258.
		int i = ((b0 << 24) + (b1 << 16) + (b2 << 8) + (b3 << 0));
		return i;
	}
}
