package com.evridor.location;

import com.evridor.common.data.Location;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.CacheLifecycleCallback;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.location.MaterialInfo;
import com.jalnetec.nb.location.LocationProvider2;
import com.jalnetec.nb.location.LocationSettings;
import com.jalnetec.nb.location.NBLocationException;

import java.util.Vector;

import ltk.sdk.CacheStore;
import ltk.sdk.PlatformAccess;

/**
 * Singleton front end over LocationProvider2. All requests share one LocationFixHandler, so a fix
 * or error from any request reaches every queued listener, not just the caller.
 */
public class LocationProvider {
    
    /** Sets a fast time-to-first-fix. */
    public static final int LOCATION_FIX_FAST = 0;

    /** Sets a normal time-to-first-fix. */
    public static final int LOCATION_FIX_NORMAL = 1;

    /** Sets a high accuracy fix that works after a longer time-to-first-fix. */
    public static final int LOCATION_FIX_ACCURATE = 2;

    /**Provider state undefined.     */
    public static final int STATE_UNDEFINED = 0;

    /**Provider is attempting to initialize.     */
    public static final int STATE_INITIALIZE_PENDING = 1;

    /**Provider is finishing shutting down.     */
    public static final int STATE_DESTROY_PENDING = 2;

    /**Provider is initialized and is ready to accept a request.     */
    public static final int  STATE_INITIALIZED = 3;

    /**Provider is tracking using network as the source of location updates*/
    public static final int STATE_TRACKING_NETWORK = 4;

    /**Provider is tracking using modem GPS as the source of location updates*/
    public static final int STATE_TRACKING_GPS = 5;

    /**Provider is suspended mode of location updates*/
    public static final int STATE_SUSPENDED = 6;

    /**Provider is in resume mode of location updates*/
    public static final int STATE_RESUME = 7;

    /**Provider is temporarily unavailable to accept a request*/
    public static final int STATE_TEMPORARILY_UNAVAILABLE = 8;

    /**Provider is out of service and cannot accept a request*/
    public static final int STATE_OUT_OF_SERVICE = 9;
    
    static private LocationProvider instance = null;
	
    Vector oneShotListeners = new Vector();
	Vector continuousListeners = new Vector();
	Location lastLocation = null;
	int errorCode = 0;
	int state = 0;
	
	PlatformAccess locationEngine = null;
    private NBIContextImpl contextImpl = null;
    
	private LocationProvider2 nbLocationProvider = null;
    
    private LocationSettings nbConfig = null;
    
    private MaterialInfo callback = new LocationFixHandler(this);
    
    Runnable stateNotifier = new StateNotifier(this);
    Runnable errorNotifier = new ErrorNotifier(this);
    Runnable fixNotifier = new LocationUpdateNotifier(this);
        
    /**
     * Settings are copied once here. A null config keeps the LocationSettings defaults, but the
     * API key is always taken from ctx. An exception is only printed and can leave
     * nbLocationProvider null; the public methods then treat the provider as unavailable.
     */
    private LocationProvider(LTKContext ctx, LocationConfig config) {
      nbConfig= LocationSettings.getDefaultInstance();
      
      if (config != null) {
    	  nbConfig.setCollectWiFiProbes(config.getCollectWiFiProbes());
	      nbConfig.setLocationFilename(config.getLocationFilename());
	      nbConfig.setEmulationMode(config.isEmulationMode());
	      nbConfig.setRoaming(config.isRoaming());
	      nbConfig.setEmuPlayStart(config.getEmuPlayStart());
	      nbConfig.setWarmUpFix(config.isWarmUpFix());
	      nbConfig.setCollectWiFiProbes(config.getCollectWiFiProbes());
	      nbConfig.setUseOwnNetworkLocation(config.getUseOwnNetworkLocation());
	      nbConfig.setAllowMockLocation(config.getAllowMockLocation());
	      nbConfig.setLoopMode(config.isLoopMode());
      }
                              
      nbConfig.setAPIKey(ctx.getAPIKey());
      
      try {
		if (ctx.getInternalObject() != null) {
			nbConfig.setContext(((NBIContextImpl) ctx.getInternalObject()).getAndroidContext());
		}
		nbLocationProvider = LocationProvider2.getInstance(nbConfig);
		this.contextImpl = (NBIContextImpl)ctx.getInternalObject();
		if(contextImpl!=null){	
	        // The callback is registered before locationEngine is assigned, so onClearCache has to
	        // tolerate a null engine.
	        contextImpl.addLifecycleCallback(new CacheLifecycleCallback(){

				public void onCancelLingerTimer() {
					
				}
				public void onClearCache() {

					if(locationEngine != null){
						CacheStore factory = locationEngine.getFactory();
						if(factory!=null){
							factory.clear();
						}
					}

				}
				public void onContextDestroy() {

					// Context teardown runs the full onDestroy, which also resets the singleton.
					onDestroy();
				}
				public void onLowMemory() {
					
				}
				public void onStartLingerTimer() {
					
				}
				
			});
	            
            locationEngine = contextImpl.getPlatformAccess();            
            if(locationEngine != null){
            	CacheStore factory = locationEngine.getFactory();
            	if(factory != null){
            		// A non-persistent cache is wiped at startup, so entries from an earlier run
            		// are not reused.
            		if(! locationEngine.getCache().isPersistent())
            			factory.clear();
            	} 
            }
		}
		
	} catch (Exception e) {
		e.printStackTrace();
	}
    }
	
    /**
     * This method receives an optional configuration object used to create the singleton
     * instance. If the configuration is null then the location provider is
     * configured with default parameters.
     * 
     * If the instance is already created and the configuration's location filename differs,
     * the filename is updated and the underlying provider is obtained again.
     *  
     * @param ctx LTKContext
     * @param config - LocationConfig
     * @see LocationConfig
     * @return The unique LocationProvider instance
     */
    public static LocationProvider getInstance(LTKContext ctx, LocationConfig config) {
        // ctx is needed only when the instance is first built; later calls ignore it.
        if (instance == null) {
            if (ctx == null) {
                throw new IllegalArgumentException("context can't be null!");
            }
            instance = new LocationProvider(ctx, config);
        }
                
        // On later calls only the filename from config is applied; the other fields are ignored.
        // The provider is obtained again from the updated settings, and if that fails the previous
        // provider is kept.
        if (config != null) {
        	if ( (instance != null) && (instance.nbConfig != null) ) {
        		if (instance.nbConfig.getLocationFilename().equals(config.getLocationFilename()) == false) {
        			instance.nbConfig.setLocationFilename(config.getLocationFilename());
        			try {
    					instance.nbLocationProvider = LocationProvider2.getInstance(instance.nbConfig);
    				} catch (NBLocationException e) {
    					e.printStackTrace();
    				}
        		}        		
        	}
        }
        
        return instance;
    }
   
    /** Cancels all getLocation requests with the given LocationListener.
     *
     * @param listener in LocationListener
     * @exception LocationException  if listener is null.
     *
     */
    public void cancelGetLocation(LocationListener listener) throws LocationException{

        if (listener == null ) {
            throw new LocationException(9002);
        }

        // removeElement drops one occurrence per call, and getOneFix can queue the same listener
        // more than once. The loop runs until none is left.
        while (oneShotListeners != null){
        	if (!oneShotListeners.removeElement(listener)) break;
        }

        while (continuousListeners != null){
        	if (!continuousListeners.removeElement(listener)) break;
        }
       
    }

    /** Get the Level API of this SDK,
     *
     * @return the API level of this SDK
     *
     */
    public int getApiLevel() {
        return 2;
    }
	
    /** Get the last know location fix, if any.
     *
     * @param listener is the LocationListener.
     * @exception LocationException  if listener is null, the provider is not available, or the request fails.
     */
    public void getLastLocationFix(LocationListener listener) throws LocationException{

        if (listener == null || nbLocationProvider == null ) {
            throw new LocationException(9002);
        }
        try {
        	// The listener is queued before the request is sent. If the request throws, it is
        	// removed again and the caller gets error 9002.
        	if (oneShotListeners == null) {
        		this.getCallback().onLocationError(2000);
        	} else {
        		oneShotListeners.addElement(listener);
            	nbLocationProvider.requestLastLocation(this.getCallback());
        	}
        } catch (NBLocationException e) {
			e.printStackTrace();
			oneShotListeners.removeElement(listener);
			throw new LocationException(9002);
		}
                        
    }
    
    /** Request a one-shot location. 
     * 
     * Application can call this method multiple times using the same listener or different ones.
     *     
     * @param listener in LocationListener
     * @param hint Desired accuracy.
     * 
     * @exception LocationException  if listener is null, desired accuracy is not in [LOCATION_FIX_FAST, LOCATION_FIX_ACCURATE], or the request fails.
     * 
     */
    public void getOneFix(LocationListener listener, int hint)  throws LocationException{

        // hint must lie from LOCATION_FIX_FAST (0) to LOCATION_FIX_ACCURATE (2).
        if ((listener == null ) || (hint<LOCATION_FIX_FAST) || (hint>LOCATION_FIX_ACCURATE)) {
            throw new LocationException(9002);
        }

        // Without an underlying provider the request is dropped and the listener gets no error.
        if ( nbLocationProvider != null) {
            try {
	        	if (oneShotListeners == null) {
        			this.getCallback().onLocationError(2000);
	        	} else {
	        		// There is no duplicate check, so a listener queued twice is notified twice by
	        		// the next fix.
	        		oneShotListeners.addElement(listener);
	            	nbLocationProvider.requestLocation(this.getCallback(), hint);
	        	}
            } catch (NBLocationException e) {
    			e.printStackTrace();
    			oneShotListeners.removeElement(listener);
    			throw new LocationException(9002);
            }
        }
        
    }

    /** Get the current state of the provider.
     *
     * @see LocationListener#providerStateChanged(int)
     * 
     * @return the STATE_XXX as returned from LocationProvider2
     */
    public int getState() {
        // The state comes from LocationProvider2, not from the state field that LocationFixHandler
        // updates.
        return (nbLocationProvider!= null)? nbLocationProvider.getState() : LocationProvider.STATE_UNDEFINED;
    }
    
    /**
     * Destroy the LocationProvider instance.
     * 
     */
    public void onDestroy(){
    	// Listeners are cleared without notice, so a notifier already posted finds nobody to
    	// deliver to.
    	this.oneShotListeners.removeAllElements();
    	this.continuousListeners.removeAllElements();
    	if(this.nbLocationProvider != null){
    		try {
				this.nbLocationProvider.addListener(this.getCallback());
			} catch (NBLocationException e) {}
    		try {
				this.nbLocationProvider.stopTracking(this.getCallback());
			} catch (NBLocationException e) {}
	        this.nbLocationProvider.onDestroy();
	        this.nbLocationProvider = null;
    	}
    	this.locationEngine = null;
    	// The next getInstance call builds a new provider and needs a non-null context again.
    	LocationProvider.instance = null;
    }
        
    /**
     * Add a listener for receiving continuous location updates
     * 
     * @param listener LocationListener to be notified about location updates
     * @exception LocationException In case the desired listener is null, or tracking fails to start
     */
    public void startReceivingFixes(LocationListener listener) throws LocationException {
    	if (listener == null) {
    		throw new LocationException(9002);
    	} 
    	
		if (null != nbLocationProvider) {
			boolean added = false;
			try {
				if (continuousListeners == null) {
					this.getCallback().onLocationError(2000);
	        	} else {
	        		// Each continuous listener is kept once, but startTracking runs on every call.
	        		if (continuousListeners.contains(listener) == false) {
		        		continuousListeners.addElement(listener);
		        		added = true;
	        		}
		        	nbLocationProvider.startTracking(this.getCallback());
	        	}
				
			} catch (NBLocationException e) {
				e.printStackTrace();
				if (added) {
					continuousListeners.removeElement(listener);
				}
				throw new LocationException(9002);
			}	
		}
    }

    /**
     * Stop providing a continuous stream of position fixes to the desired listener.
     * 
     * @param listener LocationListener 
     * @exception LocationException In case the desired listener is null
     */
    public void stopReceivingFixes(LocationListener listener) throws LocationException {
    	if (listener == null) {
    		throw new LocationException(9002);
    	}
    	
		if (null != nbLocationProvider) {
			try {
				if (continuousListeners != null) {
					// Tracking stops when no continuous listeners remain.
					this.continuousListeners.removeElement(listener);
					if (this.continuousListeners.isEmpty()) {
						this.nbLocationProvider.stopTracking(this.getCallback());
					}
				}
			} catch (NBLocationException e) {
				e.printStackTrace();
			}
		}
    	
    }

    private MaterialInfo getCallback() {
    	return this.callback;
    }
}
