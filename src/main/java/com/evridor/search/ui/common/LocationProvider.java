/*
 * Declares how UI code asks for the device location: one-shot fixes in a chosen mode, continuous
 * tracking, or the last known location and search center, with results and failures reported back
 * through LocationListener.
 */
package com.evridor.search.ui.common;

import com.evridor.common.data.Location;

public interface LocationProvider {

	/**
	 * Codes 0 to 5 in this block are the int values meant for LocationListener.onLocationError.
	 */
	public static final int ERROR_CODE_STATUS_NORMAL = 0;

	public static final int ERROR_CODE_STATUS_CANCEL = 1;

	public static final int ERROR_CODE_STATUS_FATAL_ERROR = 2;

	public static final int ERROR_CODE_STATUS_DISABLED = 3;

	public static final int ERROR_CODE_STATUS_TIMEOUT = 4;

	public static final int ERROR_CODE_STATUS_NO_LOCATIONS = 5;

	/**
	 * Modes 0 to 2 are the values meant for the locatonMode argument of requestOneShotLocation.
	 */
	public static final int LOCATION_MODE_FIX_FAST = 0;

	public static final int LOCATION_MODE_FIX_NORMAL = 1;

	public static final int LOCATION_MODE_FIX_ACCURATE = 2;

	void cancelLocationRequest(LocationListener listener);

	void requestOneShotLocation(LocationListener listener, int locatonMode,
			Boolean isForced);

	void requestOneShotLocation(LocationListener listener, int locatonMode);

	void startTracking(LocationListener listener);

	Location requestLastLocation();

	Location requestSearchCenter();

	/**
	 * Receives the fixes asked for through the provider.
	 */
	public interface LocationListener {

		void onLocationError(int errorCode);

		void onLocationUpdated(Location location);
	}

}
