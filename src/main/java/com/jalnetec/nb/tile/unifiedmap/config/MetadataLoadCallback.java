/*
 * Handles the result of a metadata request for the manager. When the server sends no sources, the
 * saved layer, rendering and material sets are read back from the store; when it sends sources,
 * fresh sets are built from them and saved. If every material is then cached, listeners are told
 * the layers are loaded; otherwise a MaterialLoadCallback chain fetches the materials first.
 * Errors are retried after a delay, and once the retries are spent the stored sets serve as a
 * fallback.
 */
package com.jalnetec.nb.tile.unifiedmap.config;

import com.jalnetec.nb.NBException;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import ltk.sdk.CompressionFactory;
import ltk.sdk.DebugUtil;
import ltk.sdk.LayerRenderingInformation;
import ltk.sdk.MaterialRequest;
import ltk.sdk.MetadataCallback;
import ltk.sdk.StoreFacade;
import ltk.sdk.Task;
import ltk.sdk.TileSourceInfo;

/**
 * The listener is used to monitor layer loading status
 * 
 */
class MetadataLoadCallback implements MetadataCallback 

{

	private int retryCount;
	private final int maxRetries;
	private final int retryDelay;
	final UnifiedMapConfigManager configManager;

	public MetadataLoadCallback(UnifiedMapConfigManager configManager,
			int maxRetries, int retryDelay)
	{
	
		this.configManager = configManager;
		this.retryCount = 0;
		this.maxRetries = maxRetries;
		this.retryDelay = retryDelay;
		
	}

	/**
	 * Rebuilds only the sets that are still null, so sets already held in memory win over stored
	 * copies. A failure on one key returns false but keeps any set restored before it; a
	 * NullPointerException raised while rebuilding is logged and also yields false.
	 */
	private boolean loadFromStorage() 
	{
		boolean success = false;
		configManager.logDebug("There's no version change.");

		try 
		{
			if (configManager.layerSet == null) 
			{
				try 
				{					
					byte[] bytes = readFromStorage("layerDownloadingInformation");
					configManager.layerSet = new LayerSet(
							bytes, configManager.settings.getRootPath());					
				} 
				catch (IOException ex) 
				{
					configManager.logWarning(ex);
					return success;
				}
			}
			
			if (configManager.renderingInfo == null)			
			{
				try 
				{
					byte[] bytes = readFromStorage("layerRenderingInformation");
					configManager.renderingInfo = new ConfigManager.LayerRenderingInformationSet(
							bytes);
				} 
				catch (IOException ex) 
				{
					configManager.logWarning(ex);
					return success;
				}
			}
			
			if (configManager.materialInfo == null)			
			{
				try 
				{
					byte[] bytes = readFromStorage("materialInformation");
					
					configManager.materialInfo = new MaterialInformationSet(
							bytes, configManager.settings.getRootPath());
				}
				catch (IOException ex) 
				{					
					configManager.logWarning(ex);
					return success;
				}
				
			}
			
			success = true;
			
		} 
		catch (NullPointerException npe) 
		{			
			configManager.logError("loading local DonwloadingInformation or RenderingInforamtion failed!");
		}
		
		return success;
	}

	/**
	 * All three sets must be non-null, as parseSources leaves them; an IOException from toBytes
	 * skips the remaining writes.
	 */
	private void saveToStorage() 
	{
		try 
		{
			byte[] bytes = configManager.layerSet.toBytes();
			writeToStorage("layerDownloadingInformation", bytes);
			bytes = configManager.renderingInfo.toBytes();
			writeToStorage("layerRenderingInformation", bytes);
			bytes = configManager.materialInfo.toBytes();
			writeToStorage("materialInformation", bytes);
		} 
		catch (IOException ex) 
		{
			configManager.logWarning(ex);
		}
	}

	/**
	 * Wraps each MaterialInfo in a MaterialRequest and hands the list to one MaterialLoadCallback
	 * starting at element 0. With no materials, the manager is notified at once, because that
	 * callback needs a non-empty list.
	 */
	private void loadMaterials() 
	{		
		Enumeration infoEnum = configManager.materialInfo.elements();

		Vector materials = new Vector();

		while (infoEnum != null && infoEnum.hasMoreElements()) 
		{
			MaterialInfo item = ((MaterialInfo) infoEnum.nextElement());
			MaterialRequest info = new MaterialRequest(item);
			materials.addElement(info);
		}
		
		if(materials.size() > 0)
		{

			MaterialLoadCallback callback = new MaterialLoadCallback(configManager, materials);			
			configManager.materialSource.loadMaterial((MaterialRequest) materials.elementAt(0), callback);			
		}
		else
		{
			configManager.notifyLoaded();
			
			configManager.logError("There is no metadata-source info for Material Layers");
					
		}
				
		configManager.logDebug("Updating Tile Source Information is successfuly");

	}

	/**
	 * Returns true for an empty set and false at the first material the source does not report as
	 * cached; materialInfo must be non-null.
	 */
	private boolean allMaterialsCached() 
	{

		Enumeration infoEnum = configManager.materialInfo.elements();

		while (infoEnum.hasMoreElements()) 
		{			
			MaterialInfo loadInfo = (MaterialInfo) infoEnum.nextElement();
			MaterialRequest info = new MaterialRequest(loadInfo);

			if (!configManager.materialSource.isCached(info)) 
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Replaces all three sets with new ones stamped with the current time. Each source goes to at
	 * most one place: a base layer becomes layerSet.baseLayer, and a later one overwrites an
	 * earlier one. A material is added to materialInfo. Any other source is kept only when
	 * settings is non-null and supports its layer type, and then its draw order, label order and
	 * style are recorded too.
	 */
	private void parseSources(Vector sources) 
	{
		configManager.materialInfo = new MaterialInformationSet(System.currentTimeMillis());
		configManager.renderingInfo = new ConfigManager.LayerRenderingInformationSet(System.currentTimeMillis());
		configManager.layerSet = new LayerSet(System.currentTimeMillis());

		Enumeration enumSource = sources.elements();

		while (enumSource != null && enumSource.hasMoreElements()) 
		{
			TileSourceInfo s = (TileSourceInfo) enumSource.nextElement();
			if (s.isBaseLayer()) 
			{
				configManager.layerSet.baseLayer = new LaneInformation2(s, configManager.settings);
			} 
			else if (s.isMaterial()) {
				MaterialInfo info = new MaterialInfo(s, configManager.settings);

				configManager.materialInfo.addElement(info);
			} 
			else 
			{

				if (configManager.settings != null
						&& configManager.settings.isLayerSupported(s.getLayerType())) 
				{
					
					configManager.layerSet.overlayLayers 
						  .addElement(new LaneInformation2(s, configManager.settings));

					LayerRenderingInformation info = 
						new LayerRenderingInformation(s.getTileInfo().getDrawOrder(), s.getTileInfo().getLabelOrder(), s.getTileInfo().getRenderStyle());
																				
					configManager.renderingInfo.put(s.getLayerType(), info);
				}
			}
		}
	}

	/**
	 * Null or empty data is only logged. Record 1 is the one readFromStorage reads back; a store
	 * that already holds records has it overwritten through writeWithFlag. destroy is called in
	 * finally whether or not writing failed.
	 */
	private void writeToStorage(String key, byte[] value) 
	{
		byte[] bytes;
		if (value == null || value.length == 0) 
		{
			configManager.logError("attempting to add null into nimstore");
		} 
		else 
		{
			StoreFacade store = null;
			bytes = value;

			try 
			{
				store = StoreFacade.open(key, true);

				if (store.count() < 1) 
				{
											
					store.readWithFlag(bytes, 0, bytes.length, true);
				} 
				else 
				{
											
					store.writeWithFlag(1, bytes, 0 , bytes.length, true);
				}

			} 
			catch (Exception ex) 
			{
				configManager.logWarning(ex);
			} 
			finally 
			{
				if (store != null) 
				{						
					store.destroy();
				}
			}
		}
	}

	/**
	 * Codes 25, 4010 and 4020 stop retrying at once; any other code may be retried.
	 */
	private boolean isRetryable(NBException nbException) 
	{
		boolean isRetryable = true;
		if (nbException.getErrorCode() == 25) {
			isRetryable = false;
		} else if (nbException.getErrorCode() == 4010) 
		{
			configManager.logError("exception NE_TPS_UNSUPPORTED_ERROR happened!");
			isRetryable = false;
		} 
		else if (nbException.getErrorCode() == 4020) 
		{
			configManager.logError("exception NE_TPS_PROCESSING_ERROR happened!");
			isRetryable = false;
		}

		return isRetryable;
	}

	/**
	 * Opens the store without creating it and reads record 1; any failure is logged and returns
	 * null, which loadFromStorage then passes to the set constructors.
	 */
	private byte[] readFromStorage(String key) 
	{
		byte[] bytes = null;
		StoreFacade store = null;
		try 
		{
			store = StoreFacade.open(key, false);			
			bytes = store.readRecord(1);
		} 
		catch (Exception ex1) 
		{
			configManager.logWarning(ex1);
		} 
		finally 
		{
			if (store != null) 
			{
				
				store.destroy();
			}
		}
	
		return bytes;
	}

	@Override
	public void onMetadataLoaded(Vector sources) 
	{
	
		// No sources means the saved metadata is current; if the stored sets cannot be restored,
		// the request ends with an NBException.
		if (sources == null || sources.size() == 0) 
		{			
			configManager.logDebug("this is the latest metadata-source");
								
			boolean success = loadFromStorage();
			
			if(!success)
			{
				NBException nbexp = new NBException(99,
						"Tried to load metadata info from persisted storage, but failed",null);
												
				
				configManager.logDebug("Tried to load metadata info from persisted storage, but failed");
				configManager.notifyError(nbexp);
				
				return;		
			}			
		} 
		else 
		{			
			configManager.logDebug("new metadata-source");
								
			parseSources(sources);
			
			saveToStorage();
			
		}

		// Check if each material was cached.
		if (allMaterialsCached())
		{
						
			configManager.notifyLoaded();
		
		} 
		else
		{
			
			loadMaterials();
						
		}
	}

	@Override
	public void onMetadataError(NBException nbexp) 
	{
		
		boolean shouldRetry = isRetryable(nbexp);
				
		// retryCount is post-incremented, so with maxRetries 2 the first two errors schedule
		// retries, logged as retry 1 and 2, and the third error falls back to storage.
		if (shouldRetry && ( retryCount++ < maxRetries )) 
		{
			
			DebugUtil.recordRetry((byte) 0, retryCount, nbexp.getErrorCode());
									
			CompressionFactory.getInstance().getScheduler().schedule(new Task() 
			{					
				@Override
				public void execute() 
				{

					configManager.metadataSource.retryRequest(MetadataLoadCallback.this);
					
				}
			}, retryDelay );	
						
			configManager.logWarning("Getting Tile Source Information Failed, retry " + retryCount);
						
			configManager.logWarning(nbexp);

		} 
		else 
		{			
			configManager.logWarning("Getting Tile Source Information Failed, retried " + retryCount + "times, return.");
			
			// The fallback reports notifyUpdated rather than notifyLoaded, and notifyError(null)
			// when restoring fails or a material is not cached; allMaterialsCached is skipped when
			// restoring failed.
			boolean loaded = loadFromStorage();
						
			if (loaded && allMaterialsCached()) 
			{		
						
				configManager.notifyUpdated();
						
			} 
			else 
			{			
				configManager.notifyError(null);
								
			}
		}

	}
	
	
}
