/*
 * Network request for a transaction query that relays its lifecycle to a TransactionListener. The
 * query body is the stored parameters' element, added as a child of the given query params or
 * produced through buildCustomQuery when they are null. A response is parsed into
 * TransactionResult, stored for getResult and delivered through onTransaction before
 * onRequestComplete. Sent, failed and finished events report cancellation, error and timeout to
 * the listener, and each of these, like the response, then releases the request.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

public class TransactionRequestListener extends AbstractRequest
{

	private TransactionListener    listener;
	private TransactionRequest request;
	private TransactionResult result;
	private TransactionParameters context4;

	TransactionRequestListener(TransactionListener listener, TransactionRequest request,
			TransactionParameters queryContext)
	{
		this.listener = listener;
		this.request = request;
		this.context4 = queryContext;
		customQuery = true;
	}

	TransactionResult getResult()
	{
		return result;
	}

	@Override
	protected String getType()
	{
		return "transaction";
	}

	@Override
	public void addQueryParams(XmlNode queryParams)
	{
		if (queryParams != null)
		{
			queryParams.addChild(context4.toElement());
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
		result = TransactionResult.parse(aresponse);
		listener.onTransaction(result, request);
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
		return context4.toElement();
	}

	@Override
	public void onFinished(NetworkRequest afinishEvent)
	{
		super.onFinished(afinishEvent);
		listener.onRequestTimedOut(request);
		request.release();
	}
}
