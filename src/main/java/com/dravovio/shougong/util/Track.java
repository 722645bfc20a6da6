/*
 * Writes log lines under one fixed tag, prefixed with the calling class name, and only while the
 * public DEBUG flag is true.
 */
package com.dravovio.shougong.util;

import android.util.Log;

public class Track {
	public static final String TAG = "TianShan";
	/**
	 * Starts false, so nothing is logged until some code sets it.
	 */
	public static boolean DEBUG = false;

	private Track() {

	}

	public static void d(String str) {
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		if (DEBUG) {
			// The class name is read at a fixed stack depth of 3, so calling these methods through
			// another helper method would report a different class; the stack is captured even
			// when DEBUG is false.
			Log.d(TAG, stacks[3].getClassName() + ":" + str);
		}
	}

	public static void i(String str) {
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		if (DEBUG) {
			Log.i(TAG, stacks[3].getClassName() + ":" + str);
		}
	}

	public static void e(String str) {
		StackTraceElement[] stacks = Thread.currentThread().getStackTrace();
		if (DEBUG) {
			Log.e(TAG, stacks[3].getClassName() + ":" + str);
		}
	}
}
