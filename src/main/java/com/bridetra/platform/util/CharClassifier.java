/*
 * Classifies a char by fixed Unicode ranges. CJK ideographs U+4E00–U+9FFF and fullwidth forms
 * U+FF01–U+FF5E count as wide, and space through tilde count as narrow.
 */
package com.bridetra.platform.util;

/**
 * 字符分类：宽字符（汉字、全角字符）、窄字符（半角字符）、数字
 */
public class CharClassifier {
	// 汉字或全角字符
	public static boolean isWideChar(char ch) {
		return (ch >= '\u4e00' && ch <= '\u9fff') || (ch >= '\uff01' && ch <= '\uff5e');
	}

	// ASCII字母、数字和半角标点
	public static boolean isNarrowChar(char ch) {
		return ch >= ' ' && ch <= '~';
	}

	public static boolean isDigit(char ch) {
		return ch >= '0' && ch <= '9';
	}
}
