package com.jalnetec.pal.android.gps;

import android.location.Location;
import android.location.LocationProvider;
import android.os.Bundle;

import com.evridor.billing.util.Nimlog;

/** 
* Provides a bridge for the GPS to call back the GPS observer
*
*/
public class NimLocationListener implements android.location.LocationListener {

    private String         mProvider;
    private GPSSettings    mSetting;
    private boolean mSingleShot;
    
	public IGpsObserver mGpsObserver;

    /**
     * Defaults to not single-shot.
     */
    public NimLocationListener(String provider, GPSSettings setting, IGpsObserver gpsObserver) {
        this(provider, setting, gpsObserver, false);
    }
    
    public NimLocationListener(String provider, GPSSettings setting, IGpsObserver gpsObserver, boolean singleShot) {
        Nimlog.e("NIM-MyLocationListener", "provider: " + provider);
        mProvider = provider;
        mSetting  = setting;
        mGpsObserver = gpsObserver;
        mSingleShot = singleShot;
    }
    

    /**
     * Clones first so turning the filter off does not change a GPSSettings object that the session
     * or other listeners may share.
     */
    public void disableFilter() {
		mSetting = mSetting.clone();
	    mSetting.accuracyFilter = false;
	}
    
    public boolean isSingleShot() {
    	return mSingleShot;
    }
    

    /**
    * When the GPS provider found a location, reports this location.
    * @param newLocation -     A Location Object
    * @return void
    * @exception None
    */    
    public void onLocationChanged(Location newLocation) {
        // Casting to int truncates toward zero, so the second test drops fixes with both
        // coordinates strictly between -1 and 1 and accuracy under 1. Lat 0.4, lon -0.7, accuracy
        // 0.5 is dropped; with accuracy 12 it passes.
        if ((newLocation.getLatitude() == 0 && newLocation.getLongitude() == 0) ||
            ((int)newLocation.getLatitude() == 0 && (int)newLocation.getLongitude() == 0 && (int)newLocation.getAccuracy() == 0)) {
            //if location changed to (0,0), ignore it
			return;
        }
        // The negated <= also rejects a NaN accuracy. With a limit of 50, accuracy 50 passes and
        // 50.1 is dropped.
        if (mSetting.accuracyFilter && !(newLocation.getAccuracy() <= mSetting.accuracy)) {
            Nimlog.e("NIM-LocationListener", "location recived WITHOUT SUFFICENT ACCURACY on provider: " + mProvider + ". Accuracy is: " + newLocation.getAccuracy()+ ", Speed is: " + newLocation.getSpeed());
            return;
        } else {
            Nimlog.d("NIM-LocationListener", "location recieved on provider: " + mProvider + ". Accuracy is: " + newLocation.getAccuracy()+ ", Speed is: " + newLocation.getSpeed());
            // Plain locations are wrapped once; a NimLocation is passed through as is.
            if (!(newLocation instanceof NimLocation)) {
            	newLocation = new NimLocation(newLocation, true);
            }
    		mGpsObserver.onLocationChanged(newLocation);
        }
    }

	/**
	 * Forwards a location error to the observer.
	 * @param event - the error code
	 */
	public void onLocationError(int event) {
		mGpsObserver.onLocationError(event);
		
	}
    
    /**
    * Invoked when the provider is enabled by the user.
    * @param provider -     A String Object representing the provider identifier
    * @return void
    * @exception None
    */    
    public void onProviderEnabled(String provider)
    {
        /* When the provider is enabled. A status changed message will be sent by
         * the GPS provider so we do nothing here */
    }

    /**
    * Invoked when the provider is disabled by the user
    * @param provider -     A String Object representing the provider identifier
    * @return void
    * @exception None
    */        
    public void onProviderDisabled(String provider)
    {
        // The observer receives code 3 for a disabled provider.
        mGpsObserver.onLocationError(3);
    }

    /**
    * The GPS provider changes status
    * @param provider -     A String Object representing the provider identifier
    * @param status -       Int indicates provider status
    * @param extras -       A Bundle Object represents a collection of
                            attributes. We can use get("satellites") to
                            get the number of satellites available.
    * @return void
    * @exception None
    */        
    public void onStatusChanged (String  provider, int status, Bundle extras) {
        // Only OUT_OF_SERVICE is reported, as code 2; other status values are ignored.
        if (status == LocationProvider.OUT_OF_SERVICE) {
            mGpsObserver.onLocationError(2);
        }
    }
    
    /**
     * Get time interval between 2 fixes for this request 
     * @return the minimum fix time
     */
    public int getMiniTime() {
		// After disableFilter this reads from the cloned settings.
		return mSetting.minFixTime;
	}

    public String getProvider(){
    	return mProvider;
    }
    
}
