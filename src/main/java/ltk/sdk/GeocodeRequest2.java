/*
 * Runs one reverse geocode request at a time for a listener: handle starts a
 * ReverseGeocodeRequest2, the inProgress flag blocks overlapping calls, and cancelRequest or reset
 * clear it.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;

public class GeocodeRequest2 extends GeocodeHandler
{
	private ReverseGeocodeListener listener;
	private ReverseGeocodeRequest2 request;
	private boolean inProgress;
	
	/**
	 * The context is checked for validity but not kept.
	 */
	public GeocodeRequest2(ReverseGeocodeListener listener_,
			NBContext ctx)   {
		if (listener_ == null)
			throw new IllegalArgumentException("Geocode listener cannot be null");			
		if (ctx == null || !ctx.isValid()) {
			throw new IllegalArgumentException("Invalid Context");
		}
		
		listener = listener_;
	}
	
	/**
	 * Clears state without cancelling the running request.
	 */
	void reset()
	{
		inProgress = false;
		request = null;
	}
	
	/**
	 * inProgress is set before onRequestStart, so a listener calling handle from there gets
	 * IllegalStateException.
	 */
	@Override
	public void handle(ReverseGeocodeOptions rgr)
	{		
		if (inProgress)
		{
			throw new IllegalStateException("Another request is in progress");
		}		

		request = new ReverseGeocodeRequest2(rgr, this, listener);
		inProgress = true;
		listener.onRequestStart(this);
		request.start();
	}
	
	public void onSearchDone() {}
	@Override
	public boolean isRequestInProgress()
	{
		return inProgress;
	}
	
	@Override
	public void cancelRequest()
	{
		if (inProgress && request != null)
		{	
			request.cancel();
			request = null;
		}
		inProgress = false;
	}
	
}
