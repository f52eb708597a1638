/*
 * Writes SDK debug messages to the Android log under one fixed tag; e always logs, while i, w and
 * d log only while the public static mLogEnable flag is true.
 */
package com.priteria.proxy.util;

import android.util.Log;

/**
 * 打印SDK的调试信息
 * 
 */
public class KnLog {
	public static boolean mLogEnable = true;

	public static void e(String log) {

		Log.e("KNSDKProxy", log);
	}

	public static void i(String log) {
		if (mLogEnable) {
			Log.i("KNSDKProxy", log);
		}
	}

	public static void w(String log) {
		if (mLogEnable) {
			Log.w("KNSDKProxy", log);
		}
	}

	public static void d(String log) {
		if (mLogEnable) {
			Log.d("KNSDKProxy", log);
		}
	}
}
