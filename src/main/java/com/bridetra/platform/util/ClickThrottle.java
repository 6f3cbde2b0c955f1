/*
 * A process-wide singleton that blocks clicks arriving within one second of the last accepted
 * click. skipNextCheck lets exactly one following shouldBlock call through without moving the
 * accepted time.
 */
package com.bridetra.platform.util;

public class ClickThrottle {
	private static ClickThrottle instance;

	private long lastClickTime;
	private boolean skipNext = false;

	public static ClickThrottle getInstance() {
		if (instance == null) {
			instance = new ClickThrottle();
		}
		return instance;
	}

	private ClickThrottle() {

	}

	// 是否应该阻塞（距上次点击不足1秒）
	public synchronized boolean shouldBlock() {
		if (skipNext) {
			skipNext = false;
			return false;
		}
		final long now = System.currentTimeMillis();
		final long duration = now - lastClickTime;
		// A zero or negative gap, such as after the clock moves back, counts as accepted and
		// resets lastClickTime.
		if (duration > 0 && duration < 1000) {
			return true;
		} else {
			lastClickTime = now;
			return false;
		}
	}

	// 跳过下一次Click检查
	public synchronized void skipNextCheck() {
		skipNext = true;
	}
}
