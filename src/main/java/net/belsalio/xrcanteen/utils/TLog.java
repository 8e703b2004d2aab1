/*
 * Wraps android.util.Log so that every method writes only when the private DEBUG flag is set and
 * each given tag and message is non-empty; the one-argument forms use the fixed XRCanteenLog tag.
 */
package net.belsalio.xrcanteen.utils;

import android.text.TextUtils;
import android.util.Log;

public class TLog {
	private static final String LOG_TAG = "XRCanteenLog";
	/**
	 * Nothing in this class assigns DEBUG, so while it is false every call returns without
	 * logging.
	 */
	private static boolean DEBUG = false;
	private TLog() {
	}

	public static void error(String message) {
		if (DEBUG&& !TextUtils.isEmpty(message)) {
			Log.e(LOG_TAG, message + "");
		}
	}

	public static void log(String message) {
		if (DEBUG&& !TextUtils.isEmpty(message)) {
			Log.i(LOG_TAG, message + "");
		}
	}

	public static void log(String tag, String message) {
		if (DEBUG&& !TextUtils.isEmpty(tag)&& !TextUtils.isEmpty(message)) {
			Log.i(tag, message + "");
		}
	}

	public static void d(String tag, String message) {
		if (DEBUG&& !TextUtils.isEmpty(tag)&& !TextUtils.isEmpty(message)) {
			Log.d(tag, message + "");
		}
	}

	public static void e(String tag, String message) {
		if (DEBUG&& !TextUtils.isEmpty(tag)&& !TextUtils.isEmpty(message)) {
			Log.e(tag, message + "");
		}
	}

	public static void i(String tag, String message) {
		if (DEBUG&& !TextUtils.isEmpty(tag)&& !TextUtils.isEmpty(message)) {
			Log.i(tag, message + "");
		}
	}
}
