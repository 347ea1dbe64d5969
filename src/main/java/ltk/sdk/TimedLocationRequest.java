package ltk.sdk;

import com.jalnetec.nb.location.MaterialInfo;
import com.jalnetec.nb.location.LocationSettings;
import com.jalnetec.nb.location.NBLocationException;

import java.util.Timer;

/**
 * A location request that runs for a limited time. It starts a network
 * location request and, where GPS is supported and enabled, a GPS request.
 * If GPS does not answer in time, the last known fix or an error is reported.
 */
public class TimedLocationRequest extends BaseLocationRequest {
	boolean started = false;
	private Timer timeoutTimer = null;
	private Timer retryTimer = null;
	private MaterialInfo locationListener = new GpsLocationListener(
			this);
	LocationInfo callback = new NetworkLocationCallback(this);

	/** 
	 * Creates a TimedLocationRequest and sets the LocationListener.
	 * 
	 * @param listener used to receive a location when one can be determined.
	 **/
	public TimedLocationRequest(MaterialInfo listener) {
		super(listener);
		// The overall wait is the larger of the maximum wait time and the GPS timeout. For
		// example, 30 and 20 give 30.
		waitTime = getMaxWaitTime() > getGpsTimeout() ?
			(long) getMaxWaitTime() : getGpsTimeout();	
	}
	
	final void cancelRetryTimer() {
		if (retryTimer != null) {
			retryTimer.cancel();
			retryTimer = null;
		}
	}
	
	/**
	 * Succeeds only when a network locator is created and a GPS provider instance exists. Any
	 * exception counts as failure.
	 */
	private boolean tryStartListening() {
		boolean startedOK = false;
			try {
				GpsProvider provider =
					GpsProvider.getInstance((LocationSettings) null);
				networkLocator = super.createNetworkLocator();
				if (networkLocator != null) {
					if (provider != null) {
						networkLocator.setCallback(callback, 
								getLocationOptions());
	
						startedOK = true; 
					}
				}
			} catch (Exception e) {
				//ignore.
			}
		
		return startedOK;
	}
	
	private void cancelTimeoutTimer() {
		if (timeoutTimer != null) {
			timeoutTimer.cancel();
			timeoutTimer = null;
		}
	}
	
	/**
	 * Replaces any pending retry so that at most one TimeoutTask is scheduled. It fires once,
	 * after the GPS timeout.
	 */
	private void scheduleRetry() {
		cancelRetryTimer();
		retryTimer = new Timer();
		retryTimer.schedule(new TimeoutTask(this), getGpsTimeout());
	}
	
	@Override
	public boolean start() {
		boolean started = false;

		// With a fix no older than the max age, nothing is started and the call still reports
		// success.
		if (hasFreshFix((long) getMaxAge())) {
			// A recent enough location fix is already known.
			started = true;
		} else {
			// First see if will be able to start listening.
			started = tryStartListening();
			if (started) {
				onStart();
				this.started = true;
			
				GpsProvider pProvider =
					GpsProvider.getInstance((LocationSettings) null);

				// attempt to start GPS
				boolean gpsStarted = false;
				if (pProvider != null) {
					if (pProvider.isSupported()) {
						if (pProvider.isEnabled()) {
							// The started flag is cleared while GPS is outstanding; TimeoutTask
							// sets it back when the timeout fires.
							this.started = false;
							gpsStarted = pProvider.requestLocation(locationListener, getGpsTimeout());
							// If GPS does not answer in time, the last known fix or an error is reported.
							this.scheduleRetry();
						} else {
							
							super.onGpsDisabled();
							gpsUnavailable = true;
							gpsStarted = false;
						}
					} else {
						// GPS is not supported
						gpsUnavailable = true;
						gpsStarted = false;
					}
				} else {
					// no GPS provider
					gpsUnavailable = true;
					gpsStarted = false;
				}				

				NetworkLocationProvider provider = super.getNetworkProvider();
				boolean networkStarted = false;
				if (provider != null) {
					// In provider mode 2 the provider is prepared before the locator starts.
					if (provider.getMode() == 2) {
						provider.prepare();
						networkStarted = this.networkLocator.start();
					} else {
						networkStarted = this.networkLocator.start();
					}
				} else {
					networkStarted = false;
				}
				
				// Fails only when neither GPS nor network started. The listener then gets error
				// 9030 and start returns false.
				if (!gpsStarted && !networkStarted) {
					if (listener != null) {
						listener.onLocationError(NBLocationException
								.mapErrorCode(9030));
					}
					started = false;
				} else {
					started = true;
				}
			}
		}

		return started;
	}

	@Override
	public boolean stop() {
		
		// Timers are cancelled first so that a pending timeout does not run after the request is
		// stopped.
		cancelRetryTimer();
		cancelTimeoutTimer();
		
		GpsProvider pProvider =
			GpsProvider.getInstance((LocationSettings) null);
		if (pProvider != null) {
			pProvider.removeListener(locationListener);
		}

		return super.stop();
	}
}
