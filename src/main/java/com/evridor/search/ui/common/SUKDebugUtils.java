package com.evridor.search.ui.common;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class SUKDebugUtils {
	/**
	 * Public and mutable: setting it false makes every logP call return at once.
	 */
	public static boolean LogPerformance = true;
	public static final String PerformanceLogPrefix = "[Performance][SUK]";
	/**
	 * The leading and trailing spaces in the pattern separate the time from msg and from the
	 * parenthesized millisecond value.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			" yyyy-MM-dd HH:mm:ss SSS ", Locale.getDefault());

	/**
	 * Convenience function to log performance data including system time in
	 * milliseconds.
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logP(String tag, String msg) {
		logP(tag, msg, true);
	}

	/**
	 * Convenience function to log performance data
	 * 
	 * @param tag
	 * @param msg
	 * @param displayTime
	 *            whether to display system time in milliseconds at the log end
	 */
	public static void logP(String tag, String msg, boolean displayTime) {
		if (!LogPerformance)return;
	
		long curTime = System.currentTimeMillis();
		String logMsg;
		if (displayTime) {
			logMsg = msg + dateFormat.format(curTime) + "(" + curTime + ")";
		} else {
			logMsg = msg;
		}
		// The final tag reads "[Performance][SUK][tag]".
		Log.i(SUKDebugUtils.PerformanceLogPrefix + "[" + tag + "]", logMsg);
	}

}
