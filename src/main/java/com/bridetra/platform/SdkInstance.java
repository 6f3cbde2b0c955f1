/*
 * Lazily created singleton that holds the Context the game passes in at startup; getContext
 * returns null until setContext has run, so every reader must come after it.
 */
package com.bridetra.platform;

import android.content.Context;

/**
 * SDK的单例，持有游戏传入的Context
 */
public class SdkInstance {
	private static SdkInstance instance;

	private Context context;

	public static SdkInstance getInstance() {
		if (instance == null) {
			instance = new SdkInstance();
		}
		return instance;
	}

	private SdkInstance() {

	}

	// 游戏启动时传入Context
	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
