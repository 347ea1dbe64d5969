package com.jalnetec.pal.android.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.motorola.gps.MotGpsConfig;
import com.motorola.gps.MotGpsStatus;
import com.motorola.gps.MotLocationManager;
import com.motorola.gps.VZCriteria;
import com.evridor.billing.util.Nimlog;

import java.util.ArrayList;
import java.util.List;

/**
 *	Provides all the direct implementation-specific details between the NAB-M Integration APi and the GPS hardware.
 */
public class MotoGPSImplementation implements
		IGPSImplementation, MotGpsStatus.Listener {

	private final static short GPS_POSITION_MODE_STANDALONE = (short) 0;
	private final static short GPS_POSITION_MODE_MS_BASED = (short) 1;
	private final static short GPS_POSITION_MODE_MS_ASSISTED = (short) 2;

	private Context mAppContext = null;
	private MotLocationManager locManager = null;
	private VZCriteria criteria = null;
	private boolean isSupported = true;
	private boolean isRoaming;
	private boolean isStatusListening = false;
	GPSSettings ls;
	MyLocationListener motLocListener = null; //this is our middleman GPS listener; GPS only talks to one
		
	/**
	 * Fans every callback out to all registered NimLocationListeners while holding the list lock,
	 * so an add or cancel made under that lock waits until delivery finishes.
	 */
	class MyLocationListener implements LocationListener {

		private ArrayList<NimLocationListener> listenerArray = new ArrayList<NimLocationListener>();

		public void onLocationChanged(Location location) {
			synchronized (listenerArray) {
				Nimlog.i("NIM-MotoGPSImplementation", "LocChange recieved. Listeners: "+listenerArray.size());
				for (NimLocationListener listener : listenerArray) {
					listener.onLocationChanged(location);
				}
			}
		}

		public void onProviderDisabled(String provider) {
			synchronized (listenerArray) {
				for (NimLocationListener listener : listenerArray) {
					listener.onProviderDisabled(provider);
				}
			}
		}

		public void onProviderEnabled(String provider) {
			// DO NOTHING
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			synchronized (listenerArray) {
				for (NimLocationListener listener : listenerArray) {
					listener.onStatusChanged(provider, status, extras);
				}
			}

		}
	}

	/**
	 * If getBestProvider throws, isSupported stays false and motLocListener stays null; every
	 * method that returns early on !isSupported relies on this.
	 */
	public MotoGPSImplementation(Context context) {
		this.mAppContext = context;
		locManager = MotLocationManager.getMotLocationManager();
		try {
			locManager.getBestProvider(true);
		} catch (Exception e) {
			//if this blows, LDS is not supported; exit quietly
			isSupported = false;
			return;
		}
		motLocListener = new MyLocationListener();
		//Get the bit that determines if we're roaming
	    ConnectivityManager conMan = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);;
	        
	    NetworkInfo info = conMan.getActiveNetworkInfo(); 
	    // No active network counts as not roaming; after construction only roamingStateChange
	    // updates this.
	    isRoaming = (info == null ? false : info.isRoaming());
	}

	/**
	 * Cancel a request by removing a location listener. If the location
	 * listener is the only listener, location updates are stopped and the
	 * current settings are cleared.
	 * 
	 * @param locationListener -
	 *            A NimLocationListener object.
	 * @return void
	 */
	public void cancelRequestGPS(NimLocationListener locationListener) {
		if(!isSupported) return; //do nothing if LDS isn't supported
		
		Nimlog.i("NIM-MotoGPSImplementation","Got GPS cancel request...");
		// Only the first entry identical to the argument is removed, so a listener added twice
		// needs two cancels. Nulling ls lets the next requestGPS start a fresh session.
		synchronized (this.motLocListener.listenerArray) {
			//Remove the listener from the middleman listener (matched by identity)
			for(int i=0; i<motLocListener.listenerArray.size(); i++){
				if(motLocListener.listenerArray.get(i) == locationListener){
					motLocListener.listenerArray.remove(i);
					break;
				}
			}

			//the last listener has gone away
			if (motLocListener.listenerArray.size() == 0) {
				//unsubscribe from updates
				Nimlog.i("NIM-MotoGPSImplementation", "Unsubscribing from fixes. Settings are nulled.");
				locManager.removeUpdates(motLocListener);
				ls = null;
			}
		}

	}

	/**
	 * Decides if a location is available on the device.
	 * 
	 * @param gpsType
	 *            - A String object specifies a GPS provider.
	 * @return boolean - True if the provider is available, false if not.
	 */
	public boolean isProviderAvaliable(String gpsType) {
		// Only the AGPS provider counts; gpsType must be non-null because equals is called on it.
		boolean ret = gpsType.equals(MotLocationManager.AGPS_PROVIDER);
		return(isSupported && ret);
	}

	/**
	 * Requests location fixes with the given settings.
	 * 
	 * @param settings
	 *            - A GPSSettings containing the positioning setting.
	 * @param nimMyLocationListener
	 *            - A callback to handle the location event
	 * @return void
	 */
	public void requestGPS(
			GPSSettings settings, NimLocationListener nimMyLocationListener) {
		if(!isSupported) return ;
		
		// Registered once per instance; cancelRequestGPS does not remove it, so it stays across
		// requests.
		if(!isStatusListening){
			Nimlog.i("NIM-MotoGPSImplementation", "Adding status listener");
			isStatusListening = true;
			locManager.addGpsStatusListener(this);
		}
		Nimlog.i("NIM-MotoGPSImplementation","Waiting on sync");
		synchronized (motLocListener.listenerArray) {
			Nimlog.i("NIM-MotoGPSImplementation", "Request recieved. Current setting value: "+ls);
			if (ls != null) {
				//if we're single-shot and the request is single-shot and sufficient in all ways, fold
				
				boolean canFold = ls.singleShot //if we're single shot
				&&  settings.singleShot //and they're single shot
				&& settings.accuracy <= ls.accuracy; //and better in all ways

				canFold |= !ls.singleShot //if we're persistant now
				&& settings.singleShot; //and they want to be single shot

				
				if (canFold) {				
					//we're stacked nicely; dump the listener in
					Nimlog.i("NIM-MotoGPSImplementation", "Compatible stacked request; listeners folded");
					motLocListener.listenerArray.add(nimMyLocationListener);	
				} else {
					//don't overlap things
					Nimlog.e("NIM-MotoGPSImplementation", "Incompatible stacked request; we're throwing this out");
				}

				// A stacked request never restarts the session or the PDE login; a rejected
				// listener is never added and gets no callbacks.
				return;
			} else {
				//there are firmly no current listeners, start fresh
				ls = settings;
				Nimlog.i("NIM-MotoGPSImplementation", "New settings: "+ls);
				motLocListener.listenerArray.add(nimMyLocationListener);
			}
		}
		// The PDE login runs off the caller's thread; fixes begin only after status event 5.
		new Thread()
		{
			public void run()
			{
				requestPDE();
			}
		}.start();
	}

	private void requestPDE()
	{
		Nimlog.i("NIM-MotoGPSImplementation", "Beginning PDE login...");
			// acquire current PDE server information for this request
			GPSSettings current = this.ls;
			if (current == null) {
				Nimlog.i("NIM-MotoGPSImplementation", "Settings are null; request was canceled before PDE login");
				return;
			}
			PDEInformation pdeInfo = current.pdeInformation;
			criteria = new VZCriteria();
			// setup PDE URL
			criteria.setAuthServerURL(pdeInfo.URL);
			// setup the auth info, if provided
			if (pdeInfo.ID != null && pdeInfo.password != null)
			{
				int appId = 0;
				if (pdeInfo.ID == null)
					appId = 1342177288;
				else
					appId = Integer.parseInt(HashUtil.decodeBase64(pdeInfo.ID));
				String password = "";
				if (pdeInfo.password == null)
					password = "";
				else
					password = HashUtil.decodeBase64(pdeInfo.password);
				// create the authinfo
				criteria.setAppId(appId);
				criteria.setPassword(password);
			}
			// send the request to the location manager
			locManager.setVZLocationCriteria(MotLocationManager.AGPS_PROVIDER, criteria);
			Nimlog.i("NIM-MotoGPSImplementation", "Ending PDE login...");
	}

	/**
	 * onGpsStatusChanged listen to status change from GPS engine and log them.
	 * 
	 * @return void
	 */
	public void onGpsStatusChanged(int event){
		// Only events 5, 7 and 9 act; the others are just logged.
		switch (event) {
		case 0:
			Nimlog.i("NIM-MotoGPSImplementation", "GPS Started");
			break;
		case 1:
			Nimlog.i("NIM-MotoGPSImplementation","GPS Stopped");
			break;
		case 2:
			Nimlog.i("NIM-MotoGPSImplementation", "Satellite Found");
			break;
		case 3:
			Nimlog.i("NIM-MotoGPSImplementation", "Authorization Queued");
			break;
		case 4:
			Nimlog.i("NIM-MotoGPSImplementation","Authorization Started");
			break;
		case 5:
		{
			Nimlog.i("NIM-MotoGPSImplementation", "Authorization Passed");
			MotGpsConfig mConfig = null;
			
			// A cancel during authorization nulls ls; returning here skips starting updates.
			if(ls == null){
				// we shouldn't get here. If we get here, we have a problem
				Nimlog.i("NIM-MotoGPSImplementation", "Location request aborted, setting is null; were we canceled during auth?");
				return;
			}

			// Roaming forces standalone whatever mode is configured; mode strings are matched
			// exactly and case-sensitively.
			if (ls.mode.equals("MSS") || isRoaming) {			
				mConfig = new MotGpsConfig(GPS_POSITION_MODE_STANDALONE, 0x3841, 1,
						ls.accuracy, 150);
				Nimlog.i("NIM-MotoGPSImplementation", "Requesting with mode MSS");
			} else if (ls.mode.equals("MSA")) {
				mConfig = new MotGpsConfig(GPS_POSITION_MODE_MS_ASSISTED, 1, 0,
						ls.accuracy, 150);
				Nimlog.i("NIM-MotoGPSImplementation", "Requesting with mode MSA");
			} else if (ls.mode.equals("MSB")) {
				mConfig = new MotGpsConfig(GPS_POSITION_MODE_MS_BASED, (GPS_POSITION_MODE_MS_BASED | 0x3840) , 1,
						ls.accuracy, 150);
				Nimlog.i("NIM-MotoGPSImplementation", "Requesting with mode MSB");
			}
			// Fixes are delivered on the application's main looper, so listener callbacks run on
			// the main thread.
			locManager.requestLocationUpdates(MotLocationManager.AGPS_PROVIDER,
					mConfig, motLocListener, mAppContext.getMainLooper());
			break;
		}
		case 6:
			//authframework problem
			Nimlog.e("NIM-MotoGPSImplementation","Authorization Failed");
			break;
		case 7:
			Nimlog.e("NIM-MotoGPSImplementation", "Authorization Expired - retrying");
			// Retries reuse the criteria built by the most recent requestPDE.
			locManager.setVZLocationCriteria(MotLocationManager.AGPS_PROVIDER, criteria);
			break;
		case 8:
			Nimlog.e("NIM-MotoGPSImplementation","Authorization Rejected");
			break;
		case 9:
			Nimlog.e("NIM-MotoGPSImplementation", "Authorization Retry - retrying");
			locManager.setVZLocationCriteria(MotLocationManager.AGPS_PROVIDER, criteria);
			break;
		}
	}

	/**
	 * Enable/Disable a location provider.
	 * 
	 * @param provider
	 *            - A String object containing the provider identifier.
	 */
	public boolean enableGPSProvider(String provider) {
		return locManager.enableProvider(provider);
	}

	/**
	 * Get all location providers of current device.
	 * 
	 * @return An list containing all available location providers. If no
	 *         providers available, an empty list is returned.
	 */
	public List<String> getAvailableProviders() {
		// Empty when unsupported or when the AGPS provider is disabled; an exception here sets
		// isSupported to false for good, which turns later requests and cancels into no-ops.
		List<String> ret = new ArrayList<String>();

		try {
			if (isSupported && locManager.isProviderEnabled(MotLocationManager.AGPS_PROVIDER))
				ret.add(MotLocationManager.AGPS_PROVIDER);
		}catch (Exception e) {
			Nimlog.e("NIM-MotoGPSImplementation", e.toString());
			isSupported = false;
		}
		
		return (ret);
	}

	public void shutdown() {
		
	}

	/**
	 * Removing updates and resending the criteria forces a new authorization pass, so event 5
	 * picks the mode using the new roaming state; ls is kept.
	 */
	public void roamingStateChange(boolean isRoamingNow) {
		this.isRoaming = isRoamingNow;
		if (motLocListener == null) return; //nothing to reissue if LDS isn't supported
		//drop the current request and reissue the PDE criteria if anyone is listening
		synchronized (motLocListener.listenerArray) {
			if(motLocListener.listenerArray.size() > 0){
				Nimlog.i("NIM-MotoGPSImplementation", "Roaming state change; dropping current request and reissuing");
				locManager.removeUpdates(motLocListener);
				locManager.setVZLocationCriteria(MotLocationManager.AGPS_PROVIDER, criteria);
			}else{
				Nimlog.i("NIM-MotoGPSImplementation", "Roaming state change; not currently listening");

			}
		}
	}

}
