/*
 * Checks that AesCipher round-trips a JSON login string that contains Chinese text and a 100-digit
 * token. The ciphertext must hold no line breaks and must differ from the input. Input that is not
 * ciphertext must decrypt to an empty string.
 */
package com.bridetra.platform.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
	@Test
	public void encryptsToOneLineAndDecryptsBack() {
		AesCipher cipher = new AesCipher();
		String text = "{\"username\":\"玩家一号\",\"token\":\"" + "0123456789".repeat(10) + "\"}";
		String encrypted = cipher.encrypt(text);
		assertFalse(encrypted.contains("\n") || encrypted.contains("\r"));
		assertNotEquals(text, encrypted);
		assertEquals(text, cipher.decrypt(encrypted));
		assertEquals("", cipher.decrypt("not a cipher text"));
	}
}
