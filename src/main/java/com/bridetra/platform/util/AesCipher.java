/*
 * Encrypts strings with AES into single-line Base64 text and decrypts them back, using one key and
 * one Cipher built in the constructor and shared by both methods. Each call re-initialises that
 * shared Cipher in its own mode, so calls on one instance must not overlap across threads.
 * Failures are swallowed and yield an empty string. If construction fails, the fields stay null
 * and every later call returns an empty string.
 */
package com.bridetra.platform.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
	private SecretKey key=null;
	private Cipher cipher=null;
	private String secret = "YOUR_AES_KEY_16B";

	public AesCipher() {
		try{
				key = new SecretKeySpec(secret.getBytes(), "AES");
				cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		}  
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String encrypt(String text) {
		String encryptString = "";
		try {
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] encryptedBytes = cipher.doFinal(text.getBytes("UTF-8"));
			String base64 = new String(Base64.encode(encryptedBytes, Base64.DEFAULT));
			// Base64.DEFAULT wraps long output with line breaks; stripping them keeps the
			// ciphertext on one line, and decrypt still decodes it.
			encryptString = removeLineBreaks(base64);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptString;
	}

	public String decrypt(String encryptText){
		String decryptString=""; 
		try
		{			
			byte[] encryptedBytes = Base64.decode(encryptText, Base64.DEFAULT);
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] original = cipher.doFinal(encryptedBytes);
			decryptString = new String(original, "UTF-8");	
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return decryptString;
	}

	// 删除字符串中的换行符
	public static String removeLineBreaks(String text) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < text.length(); ++i) {
			char t = text.charAt(i);
			if (t == '\r' || t == '\n') {
				continue;
			}
			buffer.append(text.subSequence(i, i + 1));
		}
		return new String(buffer);
	}
}
