/*
 * Supplies the LTKConfig values from Android: carrier name, device model, telephony device id,
 * secure Android id, a phone number cut to its last ten digits and the bytes of a bundled asset,
 * with SSL always reported as on. readDeviceId tries a reflective getDeviceId(int), then for IMEI
 * a reflective getDeviceImei(), then the plain getDeviceId(), going on only while isValidId
 * rejects the result.
 */
package com.jalnetec.app.nexgen;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.evridor.common.plugin.LTKConfig;
import com.evridor.billing.util.Nimlog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class LtkConfigImpl implements LTKConfig {
	
	
	private static final String TAG = "LTKConfigImpl";
	private final int typeMeid;
	private final int typeImei;
	private Context context;

	LtkConfigImpl(Context context) {
		// These are the int argument of the reflective getDeviceId call: typeImei when reading an
		// IMEI, typeMeid otherwise.
		this.typeMeid = 1;
		this.typeImei = 2;
		this.context = context;
	}

	/**
	 * Returns null if id is not available
	 * 
	 * @param GSM
	 *            false to read the IMEI, true to try to read the MEID
	 */
	private String readDeviceId(final boolean GSM) {
		String deviceID = null;
		final TelephonyManager manager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// GSM true means the MEID is read; false means the IMEI.
		final boolean IMEI = !GSM;

		try {
			final Class<?> noparams[] = {Integer.TYPE};
			final Class<?> telephonyManager = Class.forName(
					"android.telephony.TelephonyManager");
			final Method getDeviceId = telephonyManager
					.getDeclaredMethod("getDeviceId", noparams);
			final Object parameters[] = {Integer.valueOf(IMEI ? this.typeImei
					: this.typeMeid)};

			// Any failure of the lookup or the call, such as a missing method, leaves deviceID
			// null so the next stage runs.
			deviceID = (String) getDeviceId.invoke(manager, parameters);

			Nimlog.debug(TAG, (IMEI ? "IMEI: " : "MEID: ") + deviceID);
		} catch (final Exception e) {
			// This API is not available on all devices
			Nimlog.info(TAG, "ExampleCarrier API getDeviceId(int) unavailable through reflection");
			deviceID = null;
		}

		// Tried carrier API
		if (!isValidId(deviceID, IMEI)) {
			// Only an IMEI lookup tries this second method; an MEID goes straight to the default
			// API.
			if (IMEI) {
				// Try LG API
				try {
					final Class<?> telephonyManager = Class.forName(
							"android.telephony.TelephonyManager");
					final Method getDeviceIMei = telephonyManager
							.getDeclaredMethod("getDeviceImei", (Class<?>[]) null);
					deviceID = (String) getDeviceIMei.invoke(manager, (Object[]) null);

					Nimlog.debug(TAG, "LG IMEI: " + deviceID);
				} catch (final Exception e) {
					Nimlog.info(TAG, "LG API getDeviceImei unavailable through reflection");
					deviceID = null;
				}
			}
		}

		// Fall back to the default Android API if no valid ID was found
		if (!isValidId(deviceID, IMEI)) {
			try {
				// The default call does not take the IMEI/MEID choice into account, and its result
				// is returned even when it fails isValidId; the last log shows which.
				deviceID = manager.getDeviceId();
			} catch (final Exception exception) {
				Nimlog.error(TAG, "Get device id failed!");
				Nimlog.logException(exception);
				deviceID = null;
			}
		}

		Nimlog.debug(TAG, "deviceID: " + deviceID + " valid: " + isValidId(deviceID, IMEI));
		return deviceID;
	}

	/**
	 * For an IMEI, "123456789012345" (15 digits) passes and "12345678901234A" fails; for an MEID,
	 * "A0000012345678" (14 hex characters) passes and any other length fails. matches tests the
	 * whole string, so one bad character rejects it, and null or empty never passes.
	 */
	private boolean isValidId(final String id, final boolean IMEI) {
		return (id != null

				// IMEI must be 14 or 15 digits long and only digits
				&& (!IMEI || ((id.length() >= 14) && (id.length() <= 15) && !id.matches(
						".*[^0-9].*")))

				// MEID must be 14 hex digits
				&& (IMEI || ((id.length() == 14) && !id.matches(".*[^a-fA-F0-9].*"))));
	}

	@Override
	public String getCarrier() {
		String carrier = "";
		final TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// With no telephony service the method returns a fixed carrier name instead.
		if (manager == null) {
			carrier = "ExampleCarrier";
		} else {
			carrier = manager.getNetworkOperatorName();
		}
		return carrier;
	}

	@Override
	public String getDevice() {
		return Build.MODEL;
	}

	@Override
	public String getDeviceSerialNumber() {
		final TelephonyManager manager = (TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE);
		final String deviceId = manager.getDeviceId();
		Nimlog.debug(TAG, "getDeviceSerialNumber, deviceId:" + deviceId);

		return deviceId;
	}
	
	@Override
	public String getDeviceUniqueIdentifier() {
		// Returns the ANDROID_ID value from the secure settings.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	@Override
	public boolean getEnableSSL() {
		return true;
	}

	private int mdnDigits = 10;

	@Override
	public String getMDN() {
		String mdn = "";
		final TelephonyManager manager = (TelephonyManager) this.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		mdn = manager.getLine1Number();
		if (mdn == null) {
			mdn = "";
		}

		// A number such as "+1" and then ten digits keeps only those last ten digits.
		if (mdn.length() > this.mdnDigits) {
			mdn = mdn.substring(mdn.length() - this.mdnDigits);
		}

		// Text that is not a number, or is empty, becomes "", and so does an all-zero number such
		// as "0000000000".
		try {
			final long mdnInt = Long.parseLong(mdn);
			if (mdnInt == 0) {
				mdn = "";
			}
		} catch (final NumberFormatException nfe) {
			mdn = "";
		}

		return mdn;
	}

	@Override
	public byte[] getTpsBody() {
		byte[] data = null;
		try {
			final AssetManager mng = this.context.getAssets();
			// The buffer is sized from available() and filled by one read; the stream is closed by
			// try-with-resources, and an IOException gives null.
			try (final InputStream is = mng.open("tpslib/n2")) {
				data = new byte[is.available()];
				is.read(data);
			}
		} catch (final IOException ex) {
			ex.printStackTrace();
			data = null;
		}
		return data;
	}
}
