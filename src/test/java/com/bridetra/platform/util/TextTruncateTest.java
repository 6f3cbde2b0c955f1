/*
 * Pins the truncation widths. ellipsizeShort keeps four wide or eight narrow chars before "...".
 * ellipsizeKeepPhone keeps six wide or twelve narrow chars before "..", but returns an 11-digit
 * number unchanged.
 */
package com.bridetra.platform.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextTruncateTest {
	@Test
	public void ellipsizeShortKeepsWidthOfFourChineseCharacters() {
		assertEquals("一二三四...", TextTruncate.ellipsizeShort("一二三四五"));
		assertEquals("abcdefgh...", TextTruncate.ellipsizeShort("abcdefghi"));
		assertEquals("ａｂ一二...", TextTruncate.ellipsizeShort("ａｂ一二三"));
		// Two wide and two narrow chars fit within the limit, so nothing is cut and no dots are
		// added.
		assertEquals("一二ab", TextTruncate.ellipsizeShort("一二ab"));
	}

	@Test
	public void ellipsizeKeepPhoneKeepsPhoneNumbersWhole() {
		assertEquals("13812345678", TextTruncate.ellipsizeKeepPhone("13812345678"));
		assertEquals("一二三四五六..", TextTruncate.ellipsizeKeepPhone("一二三四五六七"));
		assertEquals("abcdefghijkl..", TextTruncate.ellipsizeKeepPhone("abcdefghijklm"));
		assertEquals("一二三四五六", TextTruncate.ellipsizeKeepPhone("一二三四五六"));
	}
}
