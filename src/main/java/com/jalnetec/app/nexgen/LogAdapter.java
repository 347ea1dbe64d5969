package com.jalnetec.app.nexgen;

import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.resources.preference.Logger;

/**
 * Adapts the preference Logger interface to Nimlog. Each method forwards to the Nimlog call of the
 * same level with unchanged tag and message; the verbose to warn overloads also pass the
 * throwable.
 */
public class LogAdapter implements Logger {
	LogAdapter() {
		// default constructor
	}

	@Override
	public void verbose(final String tag, final String msg) {
		Nimlog.verbose(tag, msg);
	}

	@Override
	public void verbose(final String tag, final String msg, final Throwable throwable) {
		Nimlog.verbose(tag, msg, throwable);
	}

	@Override
	public void debug(final String tag, final String msg) {
		Nimlog.debug(tag, msg);
	}

	@Override
	public void debug(final String tag, final String msg, final Throwable throwable) {
		Nimlog.debug(tag, msg, throwable);
	}

	@Override
	public void info(final String tag, final String msg) {
		Nimlog.info(tag, msg);
	}

	@Override
	public void info(final String tag, final String msg, final Throwable throwable) {
		Nimlog.info(tag, msg, throwable);
	}

	@Override
	public void warn(final String tag, final String msg) {
		Nimlog.warn(tag, msg);
	}

	@Override
	public void warn(final String tag, final String msg,
			final Throwable throwable) {
		Nimlog.warn(tag, msg, throwable);
	}

	@Override
	public void error(final String tag, final String msg) {
		Nimlog.error(tag, msg);
	}

	@Override
	public void error(final String tag, final String msg,
			final Throwable throwable) {
		Nimlog.error(tag, msg);
	}
}
