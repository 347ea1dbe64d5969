/*
 * Checks whether the device's location settings allow high-accuracy location and, if they do not,
 * lets the user be prompted to change them. checkLocationSettings connects a Google API client,
 * adds a high-accuracy request to the shared settings builder and hands the check result to
 * ResolutionCallback together with the activity. The version methods let callers compare the
 * installed Google Play services version with the one this class requires.
 */
package com.jalnetec.app.nexgen.settings;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

public class LocationHelper {
	private static Handler handler;
	private static final int GMS_VERSION_CODE = 7300000;
	LocationSettingsRequest.Builder settingsBuilder = new LocationSettingsRequest.Builder();
	private static final int REQUEST_RESOLVE = 1;

	private void buildLocationRequest() {
		LocationRequest locationRequest = LocationRequest.create();
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		settingsBuilder.addLocationRequest(locationRequest);
		settingsBuilder.setAlwaysShow(true);
	}

	public int getRequiredVersion() {
		return GMS_VERSION_CODE;
	}

	public int getInstalledVersion(Context context) {
		int version;
		try {
			version = context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A result of 0 means the Play services package is not installed.
			return 0;
		}
		return version;
	}

	public void checkLocationSettings(Context context, Activity activity) {
		
		GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
		client.connect();

		buildLocationRequest();

		LocationServices.SettingsApi.checkLocationSettings(client, settingsBuilder.build()).setResultCallback(new ResolutionCallback(this, activity));
	}

}
