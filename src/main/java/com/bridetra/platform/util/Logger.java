/*
 * Each getLogger call builds a new instance that keeps only the given name.
 */
package com.bridetra.platform.util;

/**
 * 按名字取得的日志对象
 */
public class Logger {
	private final String name;

	public static Logger getLogger(String name) {
		return new Logger(name);
	}

	private Logger(String name) {
		this.name = name;
	}
}
