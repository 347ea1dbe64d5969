/*
 * Network request for a maptile-source query that relays its lifecycle to a MapTileSourceListener.
 * The query body is the stored parameters' element, added as a child of the given query params or
 * produced through buildCustomQuery when they are null. A response is parsed into
 * MapTileSourceInformation and delivered before onRequestComplete; sent, failed and finished
 * events report cancellation, error and timeout to the listener. Each of these four callbacks ends
 * by releasing the request.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

public class MapTileRequestListener extends AbstractRequest
{

	private MapTileSourceListener        listener;
	private MapTileSourceRequest       request;
	private MapTileSourceParameters        context3;
	private MapTileSourceInformation result;
	
	MapTileRequestListener(MapTileSourceListener listener, MapTileSourceRequest request, MapTileSourceParameters queryContext)
	{
		this.listener = listener;
		this.request = request;
		this.context3 = queryContext;
		customQuery = true;
	}

	MapTileSourceInformation getResult()
	{
		return result;
	}


	@Override
	protected String getType()
	{
		return "maptile-source";
	}

	@Override
	public void addQueryParams(XmlNode queryParams)
	{
		if (queryParams != null)
		{
			queryParams.addChild(context3.toElement());
		}
		else
		{
			buildCustomQuery();
		}
	}

	@Override
	public void onSent(NetworkRequest asentEvent)
	{
		super.onSent(asentEvent);
		listener.onRequestCancelled(request);
		request.release();
	}

	@Override
	public void onProgress(NetworkRequest aprogressEvent, int acurrentProgress)
	{
		super.onProgress(aprogressEvent, acurrentProgress);
		listener.onRequestProgress(acurrentProgress, request);
	}

	@Override
	public void onResponse(NetworkRequest acompleteEvent, XmlNode aresponse)
	{
		// result is stored before the listener runs, so getResult already returns it inside
		// onMapTileSource and onRequestComplete.
		result = MapTileSourceInformation.parse(aresponse);
		listener.onMapTileSource(result, request);
		listener.onRequestComplete(request);
		request.release();
	}

	@Override
	public void onFailed(NetworkRequest afailedEvent, NBException aexception)
	{
		super.onFailed(afailedEvent, aexception);
		listener.onRequestError(aexception, request);
		request.release();
	}

	@Override
	public XmlNode buildCustomQuery()
	{
		return context3.toElement();
	}

	@Override
	public void onFinished(NetworkRequest afinishEvent)
	{
		super.onFinished(afinishEvent);
		listener.onRequestTimedOut(request);
		request.release();
	}
}
