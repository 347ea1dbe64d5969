/*
 * Lets callers request and cancel location fixes through IGPSImplementation, using the
 * VzwLocationManager system service. A request stores its GPSSettings in currentSettings, adds the
 * caller to MyLocationListener's list, and starts makePDERequest on a background thread.
 * makePDERequest brings up the SUPL mobile network feature, resolves the server and hands the
 * server address and credentials to the manager. Status callbacks then drive the next step: a
 * successful init starts makeGPSRequest, connection and auth problems relaunch the configuration,
 * and some failures are reported to every listener. Fixes come back through MyLocationListener,
 * which passes them to every listener. A null currentSettings means no request is active, and each
 * asynchronous step checks it.
 */
package com.jalnetec.pal.android.gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.evridor.billing.util.Nimlog;
import com.vzw.location.VzwCriteria;
import com.vzw.location.VzwGpsConfigInit;
import com.vzw.location.VzwGpsFixRate;
import com.vzw.location.VzwGpsPerformance;
import com.vzw.location.VzwGpsStatus;
import com.vzw.location.VzwLocation;
import com.vzw.location.VzwLocationManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Registers itself with the manager as the status listener. currentSettings and the listener list
 * are shared by caller threads, background threads and callbacks delivered on the main looper.
 */
public class VerizonGPSImplementation implements IGPSImplementation, VzwGpsStatus.Listener {

	Context ctx;
	VzwLocationManager manager;
	MyLocationListener locListener;
	/**
	 * Set to false when the system service lookup returns null. In that case manager and
	 * locListener stay null, so public methods check this flag before touching them.
	 */
	private boolean isSupported = true;

	/** Unique type value for MobileSUPL connectivity. */
	public static final int TYPE_MOBILE_SUPL = 3;
	/** Argument value for Mobile SUPL. */
	public static final String FEATURE_ENABLE_SUPL = "enableSUPL";

	public VerizonGPSImplementation(Context incomingCtx) {
		ctx = incomingCtx;
		// The service is looked up by this literal name; a device without it returns null and the
		// instance becomes unsupported.
		Object service = ctx.getSystemService("VZW_LOCATION_SERVICE");
		if (service != null) {
			manager = (VzwLocationManager) service;
			locListener = new MyLocationListener();
		} else {
			isSupported = false;
		}
	}

	public boolean isSupported() {
		return isSupported;
	}

	@Override
	public boolean isProviderAvaliable(String providerName) {
		// Returns true only when the object is supported and the list of enabled providers
		// contains the name; a null list gives false.
		if(isSupported){
			List<String> providers = manager.getProviders(true);
			if (providers != null) {
				return providers.contains(providerName);
			}
		}
		return false;
	}

	@Override
	public boolean enableGPSProvider(String providerName) {
		//Unknown. I don't believe this option exists on Verizon phones
        return false;
	}

	@Override
	public List<String> getAvailableProviders() {
		// Returns null rather than an empty list when unsupported.
		if(!isSupported){
			return null;
		}
		return manager.getProviders(true);
	}

	/**
	 * Settings of the active request, or null when idle. requestGPS sets it only when it is null,
	 * and it is cleared only when cancelRequestGPS removes the last listener.
	 */
	private GPSSettings currentSettings;

	@Override
	public void requestGPS(GPSSettings givenSettings, NimLocationListener listener) {
		if(!isSupported){
			return;
		}
		// The status listener is added once, on the first request. isStatusListening is not reset
		// anywhere in this class.
		if (!isStatusListening) {
			Nimlog.i("NIM-VerizonGPSImplementation", "Adding status listener");
			isStatusListening = true;
			manager.addVzwGpsStatusListener(this);
		}
		Nimlog.i("NIM-VerizonGPSImplementation", "Request recieved");
		if (currentSettings != null) {
			//Previous request, work with it
			if (((currentSettings.singleShot && givenSettings.singleShot &&
					givenSettings.accuracy <= currentSettings.accuracy)) ||
					(!currentSettings.singleShot && givenSettings.singleShot)) {
				Nimlog.i("NIM-VerizonGPSImplementation", "Compatible stacked request; listeners folded");
				synchronized(locListener.listenerArray){
					locListener.listenerArray.add(listener);
				}
			} else {
				//We have to eject
				Nimlog.e("NIM-VerizonGPSImplementation", "Incompatible stacked request; we're " +
						"throwing this out");
			}
		} else {
			// First request: its settings become the active ones and configuration starts; later
			// requests only add listeners.
			currentSettings = givenSettings;
			Nimlog.i("NIM-VerizonGPSImplementation", "New settings: " +
					currentSettings.toString());
			synchronized(locListener.listenerArray){
				locListener.listenerArray.add(listener);
			}
			launchRequest();
		}
	}

	@Override
	public void cancelRequestGPS(final NimLocationListener listener) {
		// The size check happens outside the lock. Removal and teardown run on a new thread.
		if(isSupported && locListener.listenerArray.size()>0){
			Nimlog.i("NIM-VerizonGPSImplementation", "Got GPS cancel request...");
			new Thread(){
				public void run(){
					boolean lastRemoved = false;
					synchronized(locListener.listenerArray){
						for(int i=0;i<locListener.listenerArray.size();i++){
							// Matches by identity and removes only the first match; a listener
							// that is not in the list leaves it unchanged.
							if(locListener.listenerArray.get(i) == listener){
								locListener.listenerArray.remove(i);
								break;
							}
						}
						// When the list empties, updates stop and currentSettings is cleared
						// inside the lock. Later steps such as the makePDERequest poll,
						// makeGPSRequest and onLocationChanged then see null and stop.
						if (locListener.listenerArray.size() == 0) {
							Nimlog.i("NIM-VerizonGPSImplementation",
									"Unsubscribing from fixes. Settings are nulled.");
							manager.removeUpdates(locListener);
							currentSettings = null;
							lastRemoved = true;
						}
					}
					// The network feature is released only when the last listener is gone.
					if (!lastRemoved) {
						return;
					}
					//Turn off Mobile SUPL network feature
					try {
						ConnectivityManager conMan = (ConnectivityManager) ctx
								.getSystemService(Context.CONNECTIVITY_SERVICE);
						// Pairs with startUsingNetworkFeature in makePDERequest; the result and
						// any exception are only logged.
						int result = conMan.stopUsingNetworkFeature(
								ConnectivityManager.TYPE_MOBILE, FEATURE_ENABLE_SUPL);
						Nimlog.d("NIM-VerizonGPSImplementation",
								"stopUsingNetworkFeature result = " + result);
					}catch(Exception e){
						Nimlog.e("NIM-VerizonGPSImplementation",
								"Error stopping network Feature " + e.toString());
					}
				}
			}.start();
		}
	}

	public void roamingStateChange(boolean isRoaming) {
		// We don't know what to do in this situation
	}

	/**
	 * Each call starts a new thread. Because makePDERequest is synchronized on this object,
	 * concurrent launches run one at a time.
	 */
	private void launchRequest() {
		//Runs the PDE request off the calling thread; makePDERequest checks
		// currentSettings again in case the request was canceled meanwhile
		new Thread() {
			public void run() {
				makePDERequest();
			}
		}.start();
	}

	/**
	 * Report an error to all of the listeners
	 *
	 * @param errorCode Report the error code to all listeners
	 */
	private void reportError(int errorCode) {
		// Listeners are called while the list lock is held.
		synchronized(locListener.listenerArray){
			for(NimLocationListener l : locListener.listenerArray){
				l.onLocationError(errorCode);
			}
		}
	}

	/**
	 * Configures the PDE server in the manager. It parses host, port and credentials, brings up
	 * the SUPL feature, polls for connectivity, resolves the host and registers the configuration.
	 * The outcome arrives later through onGpsStatusChanged.
	 */
	private synchronized void makePDERequest(){
		Nimlog.i("NIM-VerizonGPSImplementation", "Making PDE request...");
		if(currentSettings == null){
			//Somebody called unsubscribe before the lock was obtained. Don't
			//request PDR
			Nimlog.i("NIM-VerizonGPSImplementation", "currentSettings are null; request not made");
			return;
		}
		VzwGpsConfigInit init = new VzwGpsConfigInit();
		try{
			if(currentSettings.pdeInformation == null){
				Nimlog.i("NIM-VerizonGPSImplementation", "Null PDE Information");
				return;
			}
			final PDEInformation givenInfo = currentSettings.pdeInformation;
			boolean usePostCloseOperation = false;
			int port;
			String url;
			InetAddress address = null;
			// URL must look like host:port. A missing colon or a non-numeric port throws an
			// exception that the UnknownHostException handler does not catch.
			String[] ips = givenInfo.URL.split(":");
			url = ips[0];
			port = Integer.parseInt(ips[1]);
			long id;
			String password;
			String prefix;
			String app;
			// ID and password are Base64-decoded through HashUtil, and the decoded ID must parse
			// as a long. A null ID uses the fixed default, and a null password becomes an empty
			// string.
			if(givenInfo.ID == null){
				id = 0x50000008;
			} else {
				id = Long.parseLong(HashUtil.decodeBase64(givenInfo.ID));
			}
			if(givenInfo.password == null){
				password = "";
			} else {
				password = HashUtil.decodeBase64(givenInfo.password);
			}
			if(givenInfo.smsPrefix == null){
				prefix = null;
			} else {
				prefix = givenInfo.smsPrefix;
			}
			if(givenInfo.smsApp == null){
				app = null;
			} else {
				app = givenInfo.smsApp;
			}

			ConnectivityManager conMan = (ConnectivityManager) ctx
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Asks connectivity to enable the SUPL feature on the mobile network; the result is
			// only logged.
			int result = conMan.startUsingNetworkFeature(
					ConnectivityManager.TYPE_MOBILE, FEATURE_ENABLE_SUPL);
			Nimlog.d("SocketConnectionHandler","result = " + result);
			NetworkInfo pNi = conMan.getNetworkInfo(TYPE_MOBILE_SUPL);
			int i = 0;
			GPSSettings settings;
			// The assignment re-reads currentSettings on each pass, and a null value exits by
			// return. The loop checks about once a second for up to timeoutDuration/1000 passes;
			// for example, 30000 ms gives at most 30 checks. A timeout under 1000 gives no passes,
			// so the NetworkInfo fetched just before the loop is used as is.
			while((settings = currentSettings) == null || i < settings.timeoutDuration/1000){
				if(currentSettings == null){
					//Request was canceled meanwhile
					return;
				}
				pNi = conMan.getNetworkInfo(TYPE_MOBILE_SUPL);
				if(pNi.isConnected()){
					break;
				}
				Nimlog.d("SocketConnectionHandler", "Not Connected i = "+i);
				try{
					Thread.sleep(1000);
				}catch(Exception ex){
					Nimlog.d("SocketConnectionHandler", "Not Connected Exception "+ex.toString());
				}
				i++;
			}
			// Without a connection, DNS is skipped and setMpc receives the host name string
			// instead of an address.
			boolean hipri = pNi.isConnected();
			Nimlog.e("NIM-VerizonGPSImplementation", "hipri = " + hipri);
			if (!hipri) {
				Nimlog.d("NIM-VerizonGPSImplementation", "Mobile service not connected in i+1 sec");
			}
			Nimlog.d("NIM-VerizonGPSImplementation", "attempted no i = " +i);

			Nimlog.d("NIM-VerizonGPSImplementation", "InetAdress host = "+url);
			try {
				if(hipri){
					address = InetAddress.getByName(url);
				}
			}catch(UnknownHostException uhe){
				Nimlog.d("NIM-VerizonGPSImplementation", "query DNS fail:" + uhe);
			}
			if(address != null){
				Nimlog.d("NIM-VerizonGPSImplementation", "query DNS result:" + address.getHostAddress());
			}
			Nimlog.d("NIM-VerizonGPSImplementation", "InetAdress address = "+address);
			if (address != null) {
				init.setMpc(address, port);
			} else {
				Nimlog.e("NIM-VerizonGPSImplementation", "InetAdress address is null");
				init.setMpc(url, port);
			}
			init.setCredentials(id, password);
			init.setSmsPrefixInfo(prefix, app);
			// The configuration is registered under "vzw_lbs". A false return is only logged.
			if (!manager.setVzwGpsConfigInit("vzw_lbs", init)) {
				Nimlog.e("NIM-VerizonGPSImplementation", "ERROR: Unknown host");
			}
			if (usePostCloseOperation) {
				throw new UnknownHostException();
			}
		}catch(UnknownHostException ex){
			Nimlog.e("NIM-VerizonGPSImplementation", "ERROR: Unknown host");
		}
		Nimlog.i("NIM-VerizonGPSImplementation", "PDE login complete...");
	}

	/**
	 * Called from onGpsStatusChanged when init succeeds, on whichever thread delivers that
	 * callback.
	 */
	protected void makeGPSRequest() {
		if(currentSettings == null){
			//Request was canceled while we were initing; it is no longer in play
			Nimlog.i("NIM-VerizonGPSImplementation", "Location request aborted, " +
					"setting is null; were we canceled during init?");
			return;
		}
		Nimlog.i("NIM-VerizonGPSImplementation", "Making GPS request...");
		VzwCriteria gps = new VzwCriteria();
		// Mode strings map to fix modes 1, 2 and 3; any other mode leaves the VzwCriteria default.
		if (currentSettings.mode.equals("MSA")) {
			gps.setFixMode(1);
		}
		if (currentSettings.mode.equals("MSB")) {
			gps.setFixMode(2);
		}
		if (currentSettings.mode.equals("MSS")) {
			gps.setFixMode(3);
		}

		VzwGpsPerformance vzwgps = new VzwGpsPerformance();
		// accuracy is passed as both performance values. minFixTime is converted from ms to s by
		// integer division, so 2500 gives 2.
		vzwgps.setPerformance(currentSettings.accuracy, currentSettings.accuracy,
		(currentSettings.minFixTime/1000));
		gps.setPerformance(vzwgps);

		Nimlog.i("NIM-VerizonGPSImplementation", "Listener: " + locListener);
		// Single-shot requests ask for one update. Continuous requests set a fix rate of -1 with
		// cycleTime in seconds. Callbacks are delivered on the main looper.
		if(currentSettings.singleShot){
			manager.requestSingleLocationUpdate("vzw_lbs", gps, locListener, ctx.getMainLooper());
		} else {
			VzwGpsFixRate fixRate = new VzwGpsFixRate();
			fixRate.setGpsFixRate(-1, (currentSettings.cycleTime/1000));
			gps.setFixRate(fixRate);
			manager.requestLocationUpdates("vzw_lbs", gps, locListener, ctx.getMainLooper());
		}
	}

	/**
	 * MyLocationListener
	 * This is the internal location listener that passes the incoming
	 * updates on to the registered listeners. Internal object.
	 *
	 */
	class MyLocationListener implements LocationListener {
		/**
		 * Guarded by its own monitor; requestGPS, cancelRequestGPS, reportError and these
		 * callbacks all lock it.
		 */
		private ArrayList<NimLocationListener> listenerArray = new ArrayList<NimLocationListener>();

		public void onLocationChanged(Location location) {
			// The cast assumes the manager delivers VzwLocation; the copy replaces altitude with
			// the sea-level value.
			VzwLocation vzwloc = (VzwLocation) location;
			Location androidloc = new Location(location);
			androidloc.setAltitude(vzwloc.getAltitudeWrtSeaLevel());
			// Takes a snapshot so a concurrent cancel cannot null the settings between the checks
			// below.
			final GPSSettings settings = currentSettings;
			if (settings == null) {
				Nimlog.e("NIM-VerizonGPSImplementation", "Got unexpected fix");
			} else if (settings.singleShot && androidloc.getAccuracy() >
					settings.accuracy) {
				Nimlog.e("NIM-VerizonGPSImplementation", "Got back location " +
						"with insufficent accuracy (" + androidloc.getAccuracy() + " vs " + 
						settings.accuracy + "); reattempting...");
				// Single-shot only: a fix worse than the requested accuracy (say 120 m against 50)
				// stops updates and reruns the whole PDE configuration without notifying
				// listeners. Continuous fixes are never filtered.
				manager.removeUpdates(this);
				launchRequest();
				//TODO: Timer for HPA
			} else {
				try{
					synchronized(listenerArray){
						for(NimLocationListener l : listenerArray){
							l.onLocationChanged(androidloc);
						}
					}
				}catch (ConcurrentModificationException e) {
					//The listener list changed while we were notifying; drop this fix.
				}
			}
		}
		
		/**
		 * Disabled events are forwarded to all listeners, but enabled events are not.
		 */
		public void onProviderDisabled(String provider) {
			synchronized(listenerArray){
				for(NimLocationListener l : listenerArray){
					l.onProviderDisabled(provider);
				}
			}
		}

		public void onProviderEnabled(String provider) {
			//Probabaly unable to handle this event
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
			synchronized(listenerArray){
				for(NimLocationListener l : listenerArray){
					l.onStatusChanged(provider,status,extras);
				}
			}
		}
	}

	/**
	 * onGpsStatusChanged, implementation of
	 * Verizon's status listener. It logs the status, retries the PDE request
	 * on connection and auth problems, starts the GPS request once init is
	 * done and reports failures to the listeners.
	 * 
	 */
	public void onGpsStatusChanged(int status) {
		// Only some codes act. 6, 13 and 14 report error 2 to all listeners; 1, 3, 4 and 5
		// relaunch configuration; 8 starts the fix request. All other codes, including unknown
		// ones, are only logged.
		switch (status) {
		case 6:
			Nimlog.e("NIM-VerizonGPSImplementation", "Auth DNS failure");
			//2 is the generic location failure code
			reportError(2);
			break;
		case 2:
			Nimlog.i("NIM-VerizonGPSImplementation", "Auth passed");
			break;
		case 3:
			Nimlog.e("NIM-VerizonGPSImplementation", "Auth failed; quietly reattempting");
			launchRequest();
			break;
		case 5:
			Nimlog.e("NIM-VerizonGPSImplementation", "Auth expired");
			launchRequest();
			break;
		case 1:
			Nimlog.e("NIM-VerizonGPSImplementation", "PDE connection failed; quietly reattempting");
			launchRequest();
			break;
		case 4:
			Nimlog.e("NIM-VerizonGPSImplementation", "PDE unreachable; quietly reattempting");
			launchRequest();
			break;
		case 101:
			Nimlog.i("NIM-VerizonGPSImplementation", "init in progress");
			break;
		case 7:
			Nimlog.e("NIM-VerizonGPSImplementation", "init failure");
			// What to do here?
			break;
		case 8:
			Nimlog.i("NIM-VerizonGPSImplementation", "init successful");
			makeGPSRequest();
			break;
		case 24:
			Nimlog.i("NIM-VerizonGPSImplementation", "stopped");
			break;
		case 25:
			Nimlog.i("NIM-VerizonGPSImplementation", "device status");
			break;
		case 305:
			Nimlog.e("NIM-VerizonGPSImplementation", "tracking session timed out");
			break;
		case 23:
			Nimlog.i("NIM-VerizonGPSImplementation", "started");
			break;
		case 12:
			Nimlog.i("NIM-VerizonGPSImplementation", "fix requested");
			break;
		case 11:
			Nimlog.e("NIM-VerizonGPSImplementation", "fix request failed");
			break;
		case 10:
			Nimlog.i("NIM-VerizonGPSImplementation", "got first fix");
			break;
		case 9:
			Nimlog.i("NIM-VerizonGPSImplementation", "location avaliable");
			break;
		case 16:
			Nimlog.e("NIM-VerizonGPSImplementation", "location timed out");
			//What do we even do here?
			break;
		case 14:
			Nimlog.e("NIM-VerizonGPSImplementation", "general failure");
			reportError(2);
			break;
		case 13:
			Nimlog.e("NIM-VerizonGPSImplementation", "general AGPS failure");
			reportError(2);
			break;
		case 15:
			Nimlog.e("NIM-VerizonGPSImplementation", "init config not provided");
			//TODO: Update Location request?
			break;
		case 18:
			Nimlog.e("NIM-VerizonGPSImplementation", "security failure");
			break;
		default:
			Nimlog.e("NIM-VerizonGPSImplementation", "Unknown status: " + status);
		}

	}

	private boolean isStatusListening = false;

	/**
	 * Only detaches the status listener. Updates, listeners and currentSettings are left as they
	 * are, and isStatusListening stays true.
	 */
	public void shutdown() {
		//Removing the status listener can throw; any failure is ignored.
		try{
			if (manager != null) {
				manager.removeVzwGpsStatusListener(this);
			}
		}catch (Exception e){
			//Just quit. This can get thrown without a listener attached.
		}
	}
}
