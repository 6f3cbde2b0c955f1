/*
 * Reads values from the app's own manifest meta-data through the Context held by SdkInstance, so
 * SdkInstance.setContext must have been called first.
 */
package com.bridetra.platform.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bridetra.platform.SdkInstance;

/**
 * 读取应用AndroidManifest中的meta-data
 */
public class AppMetaUtils {
	// 获取meta-data的值，没有时返回null
	public static String getMetaValue(String key) {
		// If no Context has been stored yet, this is null and the calls on it below throw a
		// NullPointerException.
		Context context = SdkInstance.getInstance().getContext();
		try {
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// A missing meta-data bundle or a missing key gives null. Other values become text
			// through String.valueOf, so an int entry of 10086 comes back as "10086".
			Object value = appInfo.metaData == null ? null : appInfo.metaData.get(key);
			return value == null ? null : String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	// 获取渠道名称
	public static String getChannelName() {
		return getMetaValue("DUOKUSDK_CHANNEL_NAME");
	}
}
