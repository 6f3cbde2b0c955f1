/*
 * Finds a string resource id by name in the app's own package; getIdentifier returns 0 when
 * nothing matches.
 */
package com.bridetra.platform.util;

import android.content.Context;

/**
 * 按名字查找应用的资源id
 */
public class ResourceUtils {
	public static int getStringId(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
}
