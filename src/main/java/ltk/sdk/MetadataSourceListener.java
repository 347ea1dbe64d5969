/*
 * Callback object for the metadata request started by MetadataSyncManager. When metadata arrives
 * while the owner still holds a metadataRequest, it saves the metadata and passes its update info
 * to the sync listener; otherwise the reply is only logged. Complete, cancel, error and timeout
 * clear the owner's metadataRequest, which lets startMetadataSync run again, and every lifecycle
 * event is forwarded to the owner's optional metadataListener.
 */
package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;

class MetadataSourceListener implements MetadataListener
{
	final MetadataSyncManager owner;
	
	MetadataSourceListener(MetadataSyncManager outer)
	{
		owner = outer;
	}
	
	@Override
	public void onMetadataSource(MetadataStore metaData
			, MetadataSourceRequest request)
	{
		Logger.debug("[MMSM] onMetadataSource start."
				+ " New Metadata:\r" + metaData);
		// A null metadataRequest means cancelRequests, stop or an earlier terminal callback
		// already cleared it, so a late reply is dropped instead of saved.
		if (owner.metadataRequest != null)
		{
			// save the metadata
			owner.syncSettings.getManifestSync().saveMetadata(metaData);
			// pass the update information to the sync listener
			owner.syncSettings.getManifestSyncListener()
				.onMetadataUpdated(metaData.getUpdateInfo());
			Logger.debug("[MMSM] onMetadataSource complete");
		}
		else
		{
			Logger.debug("[MMSM] Metadata reply received after canceling it");				
		} 
	}

	@Override
	public void onRequestCancelled(LaneInformation2 request)
	{
		owner.metadataRequest = null;
		if (owner.metadataListener != null)
		{
			owner.metadataListener.onRequestCancelled(request);
		}
	}

	@Override
	public void onRequestComplete(LaneInformation2 request)
	{
		owner.metadataRequest = null;
		if (owner.metadataListener != null)
		{
			owner.metadataListener.onRequestComplete(request);
		}

	}

	@Override
	public void onRequestError(NBException nbe, LaneInformation2 request)
	{
		owner.metadataRequest = null;
		if (owner.metadataListener != null)
		{
			owner.metadataListener.onRequestError(nbe, request);
		}
	}

	@Override
	public void onRequestProgress(int percentage, LaneInformation2 request)
	{
		if (owner.metadataListener != null)
		{
			owner.metadataListener.onRequestProgress(percentage
					, request);
		}
	}

	@Override
	public void onRequestStart(LaneInformation2 request)
	{
		if (owner.metadataListener != null)
		{
			owner.metadataListener.onRequestStart(request);
		}
	}

	@Override
	public void onRequestTimedOut(LaneInformation2 request)
	{
		owner.metadataRequest = null;
		if (owner.metadataListener != null)
		{
			owner.metadataListener.onRequestTimedOut(request);
		}
	}

}
