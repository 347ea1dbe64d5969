/*
 * Coordinates loading of the unified-map layer configuration. Callers register through
 * requestLayersRefreshed, and while a request is running, later callers are only added as
 * listeners, so one metadata fetch serves them all. MetadataLoadCallback and MaterialLoadCallback
 * write the shared layerSet, renderingInfo, materialInfo and forceSyncCount fields. They end the
 * request through notifyLoaded, notifyUpdated or notifyError, each of which tells every listener,
 * clears the listeners and clears requesting.
 */
package com.jalnetec.nb.tile.unifiedmap.config;

import com.jalnetec.nb.NBException;

import java.util.Enumeration;
import java.util.Hashtable;

import ltk.sdk.DefaultMaterialSource;
import ltk.sdk.DefaultMetadataSource;
import ltk.sdk.Logger;
import ltk.sdk.MaterialSource;
import ltk.sdk.MetadataSource;
import ltk.sdk.PathBuilder;
import ltk.sdk.TextValue;
import ltk.sdk.UnifiedMapSettings;


public class UnifiedMapConfigManager implements ConfigManager 

{
	
	protected MetadataSource metadataSource;
	protected MaterialSource materialSource;

	LayerSet layerSet;
	ConfigManager.LayerRenderingInformationSet renderingInfo;
	MaterialInformationSet materialInfo;
	
	private static final String EMPTY_STRING = "";

	private static final String LAYER_DOWNLOADING_INFO_KEY = "layerDownloadingInformation";
	private static final String LAYER_RENDERING_INFO_KEY = "layerRenderingInformation";
	private static final String MATERIAL_INFO_KEY = "materialInformation";
	private static final int FORCE_SYNC_LIMIT = 1;
	private static final Object PRESENT = new Object();
	UnifiedMapSettings settings;

	private boolean requesting;
	/**
	 * Listeners are stored as keys with the PRESENT value, so a listener added twice is told once;
	 * notification order follows Hashtable enumeration and is not fixed.
	 */
	private Hashtable listeners;
	int forceSyncCount;

	public UnifiedMapConfigManager(UnifiedMapSettings settings) 
	{

		this.settings = settings;
		this.requesting = false;
		this.listeners = new Hashtable();

		metadataSource = new DefaultMetadataSource(
				settings.getMetadataServer(), 
				settings.getProductName(), 
				settings.getLanguage(),
				settings.getProviderId(),
				settings.getClientVersion(), 
				settings.getCountry(),
				settings.getDeviceModel());
		PathBuilder pathBuilder = new PathBuilder();

		logDebug("The root path for UM is " + settings.getRootPath());
		pathBuilder.addPath(settings.getRootPath() + "/Material");
		
		pathBuilder.addPath(settings.getCachePath());
		pathBuilder.addPath(settings.getStorePath());
		
		materialSource = new DefaultMaterialSource(pathBuilder);

	}

	final synchronized void notifyError(NBException nbe) {

		Enumeration elements = listeners.keys();
		while (elements.hasMoreElements()) {
			ConfigListener l = (ConfigListener) elements.nextElement();
			l.onError(nbe);
		}
		listeners.clear();
		requesting = false;

	}

	final void logDebug(final Object log) {
		Logger.debug("" + log);
	}

	final void logWarning(final Object log) {
		Logger.warning("" + log);
	}

	final void logError(final Object log) {
		Logger.error("" + log);
	}

	/**
	 * requesting is cleared first, because requestMaterials would otherwise only add a listener;
	 * the new fetch forces a refresh and keeps the listeners already waiting.
	 */
	final synchronized void restartRequest() {
		requesting = false;
		requestMaterials(null, true);
	}

	/**
	 * A null layerSet throws before any listener is called and leaves listeners and requesting
	 * unchanged; notifyUpdated behaves the same way.
	 */
	final synchronized void notifyLoaded() {
		Enumeration elements = listeners.keys();

		if (layerSet == null) {
			throw new IllegalArgumentException("LayerDownloadingInfos");
		}

		while (elements.hasMoreElements()) {
			ConfigListener l = (ConfigListener) elements
					.nextElement();
			l.onLayersLoaded(layerSet);
		}

		listeners.clear();
		requesting = false;

	}

	final synchronized void notifyUpdated() {
		Enumeration elements = listeners.keys();

		if (layerSet == null) {
			throw new IllegalArgumentException("LayerDownloadingInfos");
		}

		while (elements.hasMoreElements()) {
			ConfigListener l = (ConfigListener) elements
					.nextElement();
			l.onLayersUpdated(layerSet);
		}

		listeners.clear();
		requesting = false;
	}

	@Override
	public void requestLayers(ConfigListener listener,
			int maxCacheAge) 
	{
		requestLayersRefreshed(listener, maxCacheAge, false);
	}

	@Override
	public synchronized void requestLayersRefreshed(
			ConfigListener l, int maxCacheAge, boolean refresh) 
	{

		if (this.requesting) {
			if (l != null) { listeners.put(l, PRESENT); }
		} else {
			this.requesting = true;
			if (l != null) { listeners.put(l, PRESENT); }
			
			// maxCacheAge is passed as the callback's retry limit.
			MetadataLoadCallback callback =  
				new MetadataLoadCallback(this, maxCacheAge, settings.getRetryDelay());
		
			metadataSource.requestMetadata(callback, refresh);
						
		}

	}

	@Override
	public void requestMaterials(ConfigListener l, boolean flag) {

		// Uses the configured maximum retries as the metadata retry limit and flag as the refresh
		// switch.
		requestLayersRefreshed(l, settings.getMaxRetries(), flag);
	}

	@Override
	public void cancelRequest(ConfigListener l) {
		requestMaterials(l, false);
	}

	@Override
	public synchronized String getServerUrl() 
	{
				
		TextValue stuff = materialSource.getServerUrl();		
		
		// A missing or empty value is reported as null.
		return (stuff != null && stuff.getValue() != null && !"".equals(stuff.getValue())) ? stuff.getValue() : null;
    
	}

	@Override
	public synchronized String getCacheKey() 
	{
		TextValue nbuni = materialSource.getCacheKey();		
		
		return (nbuni != null && nbuni.getValue() != null && !"".equals(nbuni.getValue())) ? nbuni.getValue() : null;

	}

	@Override
	public Hashtable getRenderingInfo() {
		return this.renderingInfo;
	}

	/**
	 * Only the sources are reset; the in-memory sets stay, and loadFromStorage does not replace
	 * sets that are already held.
	 */
	@Override
	public void refresh() {
		metadataSource.reset();
		materialSource.reset();
	}

}
