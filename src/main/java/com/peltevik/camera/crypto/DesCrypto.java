/*
 * Decrypts bytes with DES using a key given as a Base64 string; the mode and padding are the
 * provider's defaults for "DES".
 */
package com.peltevik.camera.crypto;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCrypto {
	private static Key toKey(byte[] aKey) throws Exception {
		// DESKeySpec uses the first 8 decoded bytes and throws if fewer are given.
		DESKeySpec dks = new DESKeySpec(aKey);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey secretKey = keyFactory.generateSecret(dks);
		return secretKey;
	}

	public static byte[] decrypt(byte[] data, String key) throws Exception {
		byte[] temp = Base64.decode(key, Base64.DEFAULT);
		Key k = toKey(temp);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, k);
		return cipher.doFinal(data);
	}

}
