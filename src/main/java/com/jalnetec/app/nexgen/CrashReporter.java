/*
 * Builds a crash report from package state, the Android Build fields and the throwable's stack
 * traces, and stores it as text through AppContext. uncaughtException calls handleCrash, which
 * makes a timestamp, fills the shared info field through appendDeviceInfo, then has saveReport put
 * the timestamp, info and printed traces together. setContext must be called before a crash is
 * handled, because appendDeviceInfo gets the package manager from that context.
 */
package com.jalnetec.app.nexgen;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.logging.IoUtils;
import com.jalnetec.app.nexgen.resources.AppContext;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CrashReporter {
	private static CrashReporter INSTANCE = new CrashReporter();

	public static final String TAG = CrashReporter.class.toString();
	private String info = "";

	private Context context;

	private static final String VERSION_PREFIX = "Version: ";
	private static final String LTK_VERSION_PREFIX = "LTK version: ";
	private static final String SERVER_PREFIX = "Server: ";

	public static final String DATE_PATTERN = "yyyy-MM-dd-HH-mm-ss";

	public static CrashReporter getInstance() {
		if (INSTANCE == null)
			INSTANCE = new CrashReporter();
		return INSTANCE;
	}


	private CrashReporter() {
		// default
	}

	private void appendDeviceInfo(final Context context,
			final Throwable exception) {
		// info is rebuilt from empty for each crash, so one report never carries device text from
		// an earlier one.
		info = "";
		try {
			// Get app version
			PackageManager pm = context.getPackageManager();
			PackageInfo pi;
			// Version
			pi = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			// The version, LTK version and server lines are written only when package info is
			// found; a NameNotFoundException skips all three and is only logged.
			if (pi != null) {
				info = info + VERSION_PREFIX + "10.7.8.111" + "\n";
				info = info + LTK_VERSION_PREFIX + "4.0.15.210" + "\n";
				info = info + SERVER_PREFIX + AppContext.getInstance().getServer() + "\n";
			}
		} catch (PackageManager.NameNotFoundException ex) {
			Nimlog.debug(TAG, "Error while collect package info", ex);
		}

		// collect device information

		Field[] fields = Build.class.getDeclaredFields();
		// Each field that Build itself declares is read statically with get(null) and written as a
		// "name: value" line; a field that fails to read is logged and skipped, and fields of
		// nested classes are not included.
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				info = info + field.getName() + ": " + field.get(null) + "\n";
			} catch (Exception ex) {
				Nimlog.debug(TAG, "Error while collect crash info", ex);
			}
		}

		// The top-level frames also go in here as one bracketed, comma-separated line, ahead of
		// the full traces that saveReport writes.
		info = info + java.util.Arrays.toString(exception.getStackTrace()) + "\n";
	}

	private void saveReport(Throwable exception, String timestamp) {
		StringWriter result = null;
		PrintWriter printWriter = null;
		try {
			result = new StringWriter();
			printWriter = new PrintWriter(result);

			exception.printStackTrace(printWriter);

			// Each cause is printed after the top-level trace, following getCause until it returns
			// null.
			Throwable curr = exception.getCause();
			while (curr != null) {
				curr.printStackTrace(printWriter);
				curr = curr.getCause();
			}

			String stackTrace = result.toString();
			Nimlog.debug(TAG, "Crash info: Saving in DB");
			// The stored text is the timestamp line, then info, then the traces; it is read back
			// and logged.
			AppContext.getInstance().setCrashInfo(timestamp + "\n" + info + stackTrace);
			String crashInfo = AppContext.getInstance().getCrashInfo();
			Nimlog.debug(TAG, "Crash info: " + crashInfo);
		} catch (Exception ex) {
			Nimlog.debug(TAG, "an error occured while saving report...", ex);
		} finally {
			IoUtils.close(printWriter);
		}
	}

	private boolean handleCrash(Throwable exception) {
		if (exception == null)
			return false;

		Calendar now = Calendar.getInstance();
		SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
		// DATE_PATTERN gives year, month, day, hour, minute and second joined by hyphens, in the
		// default time zone.
		String timestamp = formatter.format(now.getTime());

		appendDeviceInfo(context, exception);
		saveReport(exception, timestamp);
		return true;
	}

	public static int reportLimit = 99;
	
	public void setContext(Context context) {
		this.context = context;
	}

	public void uncaughtException(Thread t, Throwable e) {
		Nimlog.debug(TAG, "uncaughtExceptionInApp() ***");
		handleCrash(e);
	}
}
