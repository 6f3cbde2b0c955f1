/*
 * Shortens display text by an estimated width in which wide characters count 1 and all others
 * count 0.5, appending dots once the limit is reached. Both methods walk the characters the same
 * way and differ only in limit, ellipsis and an eleven-digit exception.
 */
package com.bridetra.platform.util;

public class TextTruncate {
	
	public static String ellipsizeShort(String text) {
		float width = 0.0f;
		for (int i = 0; i < text.length(); ++i) {
			// The limit is checked before adding the current character. For example, eight narrow
			// characters reach 4.0 at i=8, so a ninth character gives the first eight plus "...",
			// while an eight-character text is returned whole.
			if (width >= 4.0f) {
				return text.substring(0, i) + "...";
			}
			char ch = text.charAt(i);
			if (CharClassifier.isWideChar(ch)) {
				width += 1.0f;
			} else if (CharClassifier.isNarrowChar(ch)) {
				width += 0.5f;
			} else {
				width += 0.5f;
			}
		}
		return text;
	}

	public static String ellipsizeKeepPhone(String text) {
		// 检查是否为手机号
		if (text.length() == 11) {
			boolean allDigit = true;
			for (int i = 0; i < text.length(); ++i) {
				if (!CharClassifier.isDigit(text.charAt(i))) {
					allDigit = false;
					break;
				}
			}
			if (allDigit) {
				return text;
			}
		}

		// 进行截短操作
		float width = 0.0f;
		for (int i = 0; i < text.length(); ++i) {
			if (width >= 6.0f) {
				return text.substring(0, i) + "..";
			}
			char ch = text.charAt(i);
			if (CharClassifier.isWideChar(ch)) {
				width += 1.0f;
			} else if (CharClassifier.isNarrowChar(ch)) {
				width += 0.5f;
			} else {
				width += 0.5f;
			}
		}
		return text;
	}
}
