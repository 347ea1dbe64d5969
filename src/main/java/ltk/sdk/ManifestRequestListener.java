/*
 * Callback object for one manifest request started by MetadataSyncManager. On a manifest it saves
 * the data for the owner's pending city, reports that city to the sync listener, clears the
 * pending city and asks the owner to request the next out-of-date city, reporting completion when
 * none remain. Cancel, error and timeout clear the owner's manifestRequest so a new manifest sync
 * can start, and every lifecycle event is forwarded to the owner's optional manifestListener.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

class ManifestRequestListener implements ManifestListener
{
	final MetadataSyncManager owner;
	ManifestRequestListener(MetadataSyncManager outer)
	{
		owner = outer;
	}
	
	@Override
	public void onManifest(ManifestStore list, ManifestRequest request)
	{
		Logger.debug("[MMSM] onManifest");
		// save what we got
		owner.syncSettings.getManifestSync().saveManifest(list, owner.pendingCity);
		// tell the application where we are
		owner.syncSettings.getManifestSyncListener().onManifestUpdated(
				false, owner.pendingCity);
		// reset city ID, we will be pending on another one after this
		// callback returns
		owner.pendingCity = null;
		// pendingCity must be cleared first because this call sets it again when it finds another
		// stale city and sends that request itself, so cities are fetched one per reply until it
		// returns true.
		if (owner.requestManifestsIfNeeded())
		{
			// all caught up
			Logger.debug("[MMSM] "
					+ "all Manifests are current, no more manifest query needed");
			owner.syncSettings.getManifestSyncListener().onManifestUpdated(
					true, null);
		}
	}

	@Override
	public void onRequestCancelled(LaneInformation2 request)
	{
		owner.manifestRequest = null;
		if (owner.manifestListener != null)
		{
			owner.manifestListener.onRequestCancelled(request);
		}
	}

	@Override
	public void onRequestComplete(LaneInformation2 request)
	{
		if (owner.manifestListener != null)
		{
			owner.manifestListener.onRequestComplete(request);
		}
	}

	@Override
	public void onRequestError(NBException nbe, LaneInformation2 request)
	{
		owner.manifestRequest = null;
		if (owner.manifestListener != null)
		{
			owner.manifestListener.onRequestError(nbe, request);
		}
	}

	@Override
	public void onRequestProgress(int percentage, LaneInformation2 request)
	{
		if (owner.manifestListener != null)
		{
			owner.manifestListener.onRequestProgress(percentage,
						request);
		}
	}

	@Override
	public void onRequestStart(LaneInformation2 request)
	{
		if (owner.manifestListener != null)
		{
			owner.manifestListener.onRequestStart(request);
		}
	}

	@Override
	public void onRequestTimedOut(LaneInformation2 request)
	{
		owner.manifestRequest = null;
		if (owner.manifestListener != null)
		{
			owner.manifestListener.onRequestTimedOut(request);
		}
	}
}
