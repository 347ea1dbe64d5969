/*
 * Coordinates metadata and manifest synchronization using the settings given to the constructor.
 * startMetadataSync builds one BaseValue request from the language, screen size and option flags
 * and starts a MetadataSourceRequest; startManifestSync walks the selected cities and requests a
 * manifest for the first one needing an update, recording it in pendingCity. The listener classes
 * read and clear these package fields, and ManifestRequestListener calls requestManifestsIfNeeded
 * after each manifest so cities are fetched one at a time. A non-null request field marks a sync
 * in progress; cancelRequests and stop cancel and clear both.
 */
package ltk.sdk;

import ltk.sdk.RequestListener;

public class MetadataSyncManager extends AbstractSyncManager
{
	private static final String LOG_PREFIX = "[MMSM] ";
	/**
	 * Non-null while a metadata request is outstanding; cleared by cancelRequests, stop and by
	 * MetadataSourceListener on complete, cancel, error or timeout.
	 */
	MetadataSourceRequest metadataRequest;
	ManifestRequest manifestRequest;
	MetadataManifestParameters syncSettings;
	RequestListener metadataListener;
	RequestListener manifestListener;
	/**
	 * Id of the city whose manifest request is outstanding; set by requestManifestsIfNeeded and
	 * cleared by ManifestRequestListener after the reply is saved.
	 */
	String pendingCity = null;
	
	public MetadataSyncManager(MetadataManifestParameters apis)
	{
		apis.validate();
		syncSettings = apis;
		metadataListener = apis.getPrimaryCache();
		manifestListener = apis.getSecondaryCache();
	}

	/**
	 * Request manifests if needed
	 * 
	 * @return true if all city manifests are current - no manifest request
	 *         needed, false if one more more required manifests are not current
	 *         and a request was sent.
	 */
	synchronized final boolean requestManifestsIfNeeded()
	{
		// see if we need any manifests
		ItemList2 itemsCities = null;
		String country = syncSettings.getCountry();
		Agent manifestSync = syncSettings.getManifest();
		RequestKey[] cities = manifestSync.getSelectedCities();
		if (cities != null)
		{
			int len = cities.length;
			for (int nCities = 0; nCities < len; nCities++)
			{
				if (manifestSync.needsUpdate(cities[nCities]))
				{
					// need to update the manifest
					Logger.debug(LOG_PREFIX + "Need to update manifist for city " + cities[nCities].getId());
					itemsCities = new ItemList2();
					// Only one city is requested per call: with cities A current, B stale and C
					// stale, the loop breaks at B, so only B is sent and C waits for the next
					// call.
					itemsCities.addItem(new Element((byte) 0
							, cities[nCities].getId(), country));
					pendingCity = cities[nCities].getId();
					break;
				}
				else
				{
					Logger.debug(LOG_PREFIX + "manifist is current for city " + cities[nCities].getId());
				}
			}
		}
		else
		{
			Logger.debug(LOG_PREFIX + "No cities selected");
		}
		boolean isCurrent = true;
		if (itemsCities != null)
		{
			isCurrent = false;
			manifestRequest = ManifestRequest.create(new ManifestRequestListener(this),
					syncSettings.getContext());
			manifestRequest.start(itemsCities);
			Logger.debug(LOG_PREFIX + "Manifest query sent");
		}
		else
		{
			Logger.debug(LOG_PREFIX + "All manifests are current");
			manifestRequest = null;
		}
		return isCurrent;
	}
	
	@Override
	public void startMetadataSync()
	{
		// A second call while a metadata request is pending throws instead of starting a parallel
		// request.
		if (metadataRequest != null)
		{
			throw new IllegalStateException("Metadata sync already in progress");
		}
		Logger.debug(LOG_PREFIX + "startMetadataSync");
		String country = syncSettings.getCountry();
		BaseValue request = new BaseValue();
		request.setLanguage(syncSettings.getLanguage());
		request.setIncludeDefaults(true);
		// Each enabled option adds one Element with an empty id and the country; force update adds
		// two.
		if (syncSettings.isForceUpdate())
		{
			request.addElement(new Element((byte) 2, "", country));
			request.addElement(new Element((byte) 0, "", country));
		}
		if (syncSettings.isWifiOnly())
		{
			request.addElement(new Element((byte) 1, "", country));
		}
		if (syncSettings.isKeepAlive())
		{
			request.addElement(new Element((byte) 4, "", country));
		}
		if (syncSettings.isVerbose())
		{
			request.addElement(new Element((byte) 5, "", country));
		}
		if (syncSettings.isDebugMode())
		{
			request.addElement(new Element((byte) 6, "", country));			
		}
		request.setScreenHeight(syncSettings.getScreenHeight());
		request.setScreenWidth(syncSettings.getScreenWidth());
		request.setScreenResolution(syncSettings.getScreenResolution());
		metadataRequest = MetadataSourceRequest.create(new MetadataSourceListener(this),
				syncSettings.getContext());
		metadataRequest.start(request);
		Logger.debug(LOG_PREFIX + "Metadata source query sent");
	}

	@Override
	public synchronized void startManifestSync()
	{
		// Unlike startMetadataSync, a call during an outstanding manifest request is ignored
		// without error.
		if (manifestRequest == null)
		{
			Logger.debug(LOG_PREFIX + "startManifestSync");
			if (requestManifestsIfNeeded())
			{
				Logger.debug(LOG_PREFIX + "Manifest upto date, no manifest query triggered");
				syncSettings.getManifestSyncListener().onManifestUpdated(true, null);
				manifestRequest = null;
			}
		}
	}

	@Override
	public void cancelRequests()
	{
		if (metadataRequest != null)
		{
			metadataRequest.cancelRequest();
			metadataRequest = null;
		}
		if (manifestRequest != null)
		{
			manifestRequest.cancelRequest();
			manifestRequest = null;
		}
	}

	@Override
	public void onSyncIdle()
	{
	}

	@Override
	public void stop()
	{
		if (metadataRequest != null)
		{
			metadataRequest.cancelRequest();
			metadataRequest = null;
		}
		if (manifestRequest != null)
		{
			manifestRequest.cancelRequest();
			manifestRequest = null;
		}
	}

	@Override
	public boolean isMetadataSyncing()
	{
		return metadataRequest != null;
	}

	@Override
	public boolean isManifestSyncing()
	{
		return manifestRequest != null;
	}

}
