/*
 * Runs one MetadataTask at a time and translates its network callbacks into MetadataListener
 * events. start creates the task with this object as its listener and raises inProgress; every
 * completion path lowers the flag before calling the listener, so a new request can be started
 * from inside a callback.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;

public class MetadataSourceRequest implements LaneInformation2, RequestListener
{

	protected MetadataListener	listener;
	protected MetadataTask		task;
	protected boolean			inProgress;

	/**
	 * The context is only validated, not stored.
	 */
	public MetadataSourceRequest(MetadataListener listener,
			NBContext ctx) {
		if (listener == null || ctx == null || !ctx.isValid()) {
			throw new IllegalArgumentException("Input parameter is invalid");
		}
		this.listener = listener;
	}

	public static MetadataSourceRequest create(MetadataListener listener,
			NBContext ctx) {
		return new MetadataSourceRequest(listener, ctx);
	}
	
	/**
	 * onSent is reported to the listener as a cancellation.
	 */
	@Override
	public void onSent(NetworkRequest networkRequest)
	{
		inProgress=false;
		listener.onRequestCancelled(this);
	}

	@Override
	public void onProgress(NetworkRequest networkRequest, int progress)
	{
		listener.onRequestProgress(progress, this);

	}

	/**
	 * The listener must also be a MetadataSourceListener. A failed cast, or an error from
	 * getResult or from either listener call, is reported as INTERNAL_ERROR, with logging only
	 * when METADATA_REQUEST_DEBUG is on.
	 */
	@Override
	public void onResponse(NetworkRequest networkRequest, XmlNode data)
	{
		try
		{
			inProgress=false;
			((MetadataSourceListener) listener).onMetadataSource(task.getResult(), this);
			listener.onRequestComplete(this);
		}
		catch (Exception e)
		{
			if(Config3.METADATA_REQUEST_DEBUG){
				Logger.log("MSH Internal exception on MetadataSource handling",
					68719476736L, Logger.LEVEL_WARNING);
				Logger.logException(e, 68719476736L,
					Logger.LEVEL_WARNING);
			}
			listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);
		}

	}

	@Override
	public void onFailed(NetworkRequest networkRequest,
			NBException exception)
	{
		inProgress = false;
		listener.onRequestError(exception, this);

	}

	/**
	 * Starts a metadata request.
	 * 
	 * @param request
	 *            the request - cannot be null.
	 * @throws IllegalStateException
	 *             This method is invoked while a previous request is
	 *             in progress.
	 */
	public void start(BaseValue request)
	{
		if (inProgress)
		{
			throw new IllegalStateException("Another request is in progress");
		}

		if (request == null )
			throw new IllegalArgumentException("Invalid input parameter");

		task = new MetadataTask(request, this);
		inProgress = true;
		// Fire request start event
		listener.onRequestStart(this);
		task.start();

	}

	/**
	 * onFinished is reported as a timeout.
	 */
	@Override
	public void onFinished(NetworkRequest networkRequest)
	{
		inProgress=false;
		listener.onRequestTimedOut(this);
	}

	/**
	 * Cancels the request in progress, if any.
	 */
	@Override
	public void cancelRequest()
	{
		// The flag is lowered before cancelling, so a callback raised during cancel sees no
		// request in progress.
		if (inProgress)
		{
			inProgress=false;
			task.cancel();
		}
	}

	@Override
	public boolean isRequestInProgress()
	{
		return inProgress;
	}

}
