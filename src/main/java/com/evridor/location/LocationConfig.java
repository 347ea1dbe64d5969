package com.evridor.location;

/**
 * Holds the settings copied into LocationProvider when it is first built. Changing them later has
 * no effect on a running provider, except the location filename, which
 * LocationProvider.getInstance checks again.
 */
public class LocationConfig {
    private static LocationConfig instance = null;
    
    private boolean emulationMode;
    private String locationFilename;
    private boolean roaming;
    private int emuPlayStart;
    private boolean warmUpFix;
    private boolean collectWiFiProbes;
    private boolean useOwnNetworkLocation;
    
    /**
     * The allow mock location flag indicates if a mocking application for the 
     * device location is allowed or not.
     */
    private boolean allowMockLocation;
    
    private boolean loopMode;
    
    /**
     * Defaults: warm-up fix, own network location and loop mode are on. Everything else is off,
     * with no emulation file and a play start of 0.
     */
    protected LocationConfig() {
        emulationMode = false;
        locationFilename = "";
        roaming = false;
        emuPlayStart = 0;
        warmUpFix = true;
        collectWiFiProbes = false;
        useOwnNetworkLocation = true;
        allowMockLocation = false;
        loopMode = true;
    }
    
	/**
	 * Returns one shared instance, so every caller sees the others' changes. The protected
	 * constructor is the only way to get a separate object.
	 */
	public static LocationConfig createLocationConfig() {
    	if (instance == null) {
    		instance = new LocationConfig();
    	}
    	
    	return instance;
    }
	
	/**
	 * 
	 * @return flag indicate a mocking application for the device location is allowed or not
	 */
	public boolean getAllowMockLocation() {
    	return this.allowMockLocation;
    }
	
	/**
	 * 
	 * @return Flag indicating whether WiFi probes are collected or not
	 */
	public boolean getCollectWiFiProbes() {
		return this.collectWiFiProbes;
	}
	
	
	/**
	 * 
	 * @return Offset where playback should start in the emulation file
	 */
	public int getEmuPlayStart() {
		return this.emuPlayStart;
	}
	
	/**
     * 
     * @return Name of the location emulation file
     */
	public String getLocationFilename() {
		return locationFilename;
	}
    
    /**
     * 
     * @return The flag indicates if the own network location provider is used
     */
    public boolean getUseOwnNetworkLocation(){
    	return this.useOwnNetworkLocation;	
    }
	
	/**
	 * 
	 * @return Flag indicating whether emulation mode is enabled or not
	 */
	public boolean isEmulationMode() {
		return emulationMode;
	}
	
	/**
	 * 
	 * @return Flag indicating whether the position record is played in a loop
	 */
	public boolean isLoopMode() {
		return loopMode;
	}
	
	public boolean isRoaming() {
		return roaming;
	}
	
	/**
	 * 
	 * @return Flag indicating whether the warmup should be done or not
	 */
	public boolean isWarmUpFix() {
		return warmUpFix;
	}
	
    /**
     * 
     * @param allowMockLocation Allow mock locations or not
     */
	public void setAllowMockLocation(boolean allowMockLocation) {
    	this.allowMockLocation = allowMockLocation;
    }
	
	/**
	 * 
	 * @param collectWiFiProbe Flag indicating whether WiFi probes should be collected or not
	 */
	public void setCollectWiFiProbes(boolean collectWiFiProbe) {
		this.collectWiFiProbes = collectWiFiProbe;
	}
    
    /**
     * 
     * @param emuPlayStart Time offset if playing a location emulation file
     */
    public void setEmuPlayStart(int emuPlayStart) {
    	// The value is stored as given, with no range check.
    	this.emuPlayStart = emuPlayStart;
    }
    
    /**
     *  
     * @param emulationMode Enable emulation  
     */
    public void setEmulationMode(boolean emulationMode) {
    	this.emulationMode = emulationMode;
	}
    
    /**
     * 
     * @param filename Name of the location emulation file; null is stored as an empty name
     */
    public void setLocationFilename(String filename) {
    	// Keeps locationFilename non-null, so LocationProvider.getInstance can call equals on it
    	// without a null check.
    	if (filename == null) {
    		this.locationFilename = "";
    	} else {
    		this.locationFilename = filename;
    	}
    }
    
    public void setLoopMode(boolean loop) {
        this.loopMode = loop;
    }
    
    /**
     * 
     * @param roaming Enable/disable roaming mode
     */
    public void setRoaming(boolean roaming) {
    	this.roaming = roaming;
    }
    
    /**
     * 
     * @param useOwnNetworkLocation Whether the own network location provider is used
     */
    public void setUseOwnNetworkLocation(boolean useOwnNetworkLocation){
    	this.useOwnNetworkLocation = useOwnNetworkLocation;
    }
    
    /**
     * 
     * @param warmUpFlag Do a warm up phase or not     
     */
    public void setWarmUpFix(boolean warmUpFlag) {
    	this.warmUpFix = warmUpFlag;
    }
}
