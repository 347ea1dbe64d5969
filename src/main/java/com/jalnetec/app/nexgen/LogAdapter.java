package com.jalnetec.app.nexgen;

import com.jalnetec.app.nexgen.logging.AppLog;
import com.jalnetec.app.nexgen.resources.preference.Logger;

/**
 * Adapts the preference Logger interface to AppLog. Each method forwards to the AppLog call of the
 * same level with unchanged tag and message; the verbose to warn overloads also pass the
 * throwable.
 */
public class LogAdapter implements Logger {
	LogAdapter() {
		// default constructor
	}

	@Override
	public void verbose(final String tag, final String msg) {
		AppLog.verbose(tag, msg);
	}

	@Override
	public void verbose(final String tag, final String msg, final Throwable throwable) {
		AppLog.verbose(tag, msg, throwable);
	}

	@Override
	public void debug(final String tag, final String msg) {
		AppLog.debug(tag, msg);
	}

	@Override
	public void debug(final String tag, final String msg, final Throwable throwable) {
		AppLog.debug(tag, msg, throwable);
	}

	@Override
	public void info(final String tag, final String msg) {
		AppLog.info(tag, msg);
	}

	@Override
	public void info(final String tag, final String msg, final Throwable throwable) {
		AppLog.info(tag, msg, throwable);
	}

	@Override
	public void warn(final String tag, final String msg) {
		AppLog.warn(tag, msg);
	}

	@Override
	public void warn(final String tag, final String msg,
			final Throwable throwable) {
		AppLog.warn(tag, msg, throwable);
	}

	@Override
	public void error(final String tag, final String msg) {
		AppLog.error(tag, msg);
	}

	@Override
	public void error(final String tag, final String msg,
			final Throwable throwable) {
		AppLog.error(tag, msg);
	}
}
