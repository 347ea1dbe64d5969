/*
 * Serves search code with locations from a single static LocationEngine. One-shot and tracking
 * requests wrap each caller listener in an engine-side listener and record the pair in
 * pendingListeners. cancelLocationRequest uses that map to unregister the wrapper, and the wrapper
 * clears its own entry once it delivers a result. requestSearchCenter uses the map camera position
 * if one is known, and falls back to the engine's last fix or the configured default.
 */
package com.jalnetec.app.nexgen.location.search;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.evridor.billing.util.Nimlog;

import java.util.HashMap;
import java.util.Map;

public class SearchLocationProvider implements LocationProvider {

	private final static String TAG = "SearchLocationProvider";
	/**
	 * Static, so the constructor and setEngine replace the engine for every instance; each request
	 * method checks it for null first.
	 */
	private static LocationEngine engine;
	/**
	 * Maps the caller's listener to its engine-side wrapper, holding at most one entry per caller
	 * listener. It is a plain HashMap shared with the wrapper classes and is not synchronized.
	 */
	static Map pendingListeners = new HashMap();

	public SearchLocationProvider(LocationEngine engine){
		Nimlog.i(TAG, "Initialize LocationEngine");
		SearchLocationProvider.engine = engine;
	}
	
	/**
	 * Mode 0 gives accurate, 1 speedy and 2 low power; any other value also gives accurate.
	 */
	private int toEngineMode(int mode){
		int engineMode = 0;
		switch(mode){
		case 0:
			engineMode = LocationEngine.MODE_ACCURATE;
			break;
		case 1:
			engineMode = LocationEngine.MODE_SPEEDY;
			break;
		case 2:
			engineMode = LocationEngine.MODE_LOW_POWER;
			break;
		default:
			engineMode = LocationEngine.MODE_ACCURATE;
		}
		return engineMode;
	}
	public static void setEngine(LocationEngine engine) {
		SearchLocationProvider.engine = engine;
	}
	
	/**
	 * Used when there is no camera position. If the engine has no fix, the default location
	 * setting "lat,lon" is split on commas into latitude and longitude. For example,
	 * "37.4,-122.1" gives 37.4, -122.1. Fewer than two fields, or non-numeric ones, throw.
	 */
	private Location getDefaultLocation() {
		Location location = engine.getLastKnownLocation();
		if (location == null) {
			location = new Location();
			String defaultLoc = AppContext.getInstance().getDefaultLocationSetting();
			String[] tokens = defaultLoc.split(",");
			location.setLatitude(Double.valueOf(tokens[0]));
			location.setLongitude(Double.valueOf(tokens[1]));

			Nimlog.i(TAG,
					"[getAvailableLastKnownLocation]: default location : "
							 + location.getLatitude() + location.getLongitude());
		}
		return location;
	}


	public void cancelLocationRequest(LocationProvider.LocationListener listener) {
		// The exception is thrown and caught in place, so the caller gets no error, only the log
		// line and a stack trace.
		if(engine == null){
			try{
				Nimlog.e(TAG, "requestOneShotLocation, LocationEngine has not been initiallized");
				throw new NullPointerException("LocationEngine has not been initiallized");
			}catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// No entry means the request already delivered its result, was never made or was
			// cancelled, and then nothing is removed.
			com.evridor.location.LocationListener locationListener = (com.evridor.location.LocationListener)pendingListeners.get(listener);
			if(locationListener != null){
				engine.removeListener(locationListener);
				pendingListeners.remove(listener);
			}
		}
	}

	/**
	 * Returns the stored location from before the update call, so this call's refresh shows up
	 * only on a later call.
	 */
	public Location requestLastLocation() {
		Location location = AppContext.getInstance().getLastLocation();
		AppContext.getInstance().updateLastLocation();
		return location;
	}

	public void requestOneShotLocation( LocationProvider.LocationListener listener, int accMode) {
		requestOneShotLocation(listener, accMode, false);
	}
	
	public void requestOneShotLocation(LocationProvider.LocationListener listener, int mode, Boolean forcedLivePosition) {
		if (engine == null) {
			try {
				Nimlog.e(TAG, "requestOneShotLocation, LocationEngine has not been initiallized");
				throw new NullPointerException("LocationEngine has not been initiallized");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			SearchLocationListener locListener = new SearchLocationListener(this, listener);
			engine.requestOneShotLocation(locListener, toEngineMode(mode), forcedLivePosition);
			// A repeated request with the same listener replaces its map entry, so a cancel
			// unregisters only the newest wrapper.
			pendingListeners.put(listener, locListener);
		}
	}
	


	/**
	 * The camera position is preferred; a missing camera or a missing position falls back to the
	 * last fix or the default setting.
	 */
	public Location requestSearchCenter() {
		CameraParameters camPara = AppContext.getInstance().getCameraParameters();
		Location location = null;
		if(camPara == null){
			location = getDefaultLocation();
			Nimlog.i(TAG, "[requestSearchCenter]:[camPara == null] getAvailableLastKnownLocation : " + location.getLatitude() + location.getLongitude() );
			return location;
		}
		Coordinates coordinates = camPara.getPosition();
		if(coordinates == null){
			location = getDefaultLocation();
			Nimlog.i(TAG, "[requestSearchCenter]:[coordinates == null] getAvailableLastKnownLocation : " + location.getLatitude() + location.getLongitude() );
			return location;
		}
		Nimlog.i(TAG, "[requestSearchCenter]:[Location()] " );
		location = new Location();
		location.setLatitude(coordinates.getLatitude());
		location.setLongitude(coordinates.getLongitude());

		Nimlog.i(TAG, "[requestSearchCenter]:Location : " + location.getLatitude() + location.getLongitude() );
		return location;
	}

	public void startTracking(LocationProvider.LocationListener listener) {
		if(engine == null){
			try{
				Nimlog.e(TAG, "requestOneShotLocation, LocationEngine has not been initiallized");
				throw new NullPointerException("LocationEngine has not been initiallized");
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Only an earlier tracking wrapper is unregistered here; a one-shot wrapper still
			// pending for the same listener stays with the engine while its map entry is replaced.
			Object previous = pendingListeners.get(listener);
			if (previous instanceof SearchTrackingListener) {
				engine.removeListener((com.evridor.location.LocationListener) previous);
			}
			SearchTrackingListener trackingListener = new SearchTrackingListener(this, listener);
			engine.startTracking(trackingListener);
			// An earlier tracking wrapper for this listener is removed from the engine first, and put
			// replaces its entry, so a cancel removes the newest one.
			pendingListeners.put(listener, trackingListener);
		}
	}


}
