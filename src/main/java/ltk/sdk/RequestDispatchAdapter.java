/*
 * Turns request callbacks into events on the shared dispatcher. Each outcome is queued with this
 * adapter as source, the data session, a fixed code per outcome and the callback's params or
 * payload, so listeners see responses, errors, cancels and timeouts as separate events.
 */
package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;
import com.jalnetec.nb.LaneInformation2;

public class RequestDispatchAdapter extends AppRequestBase implements RequestObserver {

	public RequestDispatchAdapter(IAppRequestListener listener) {
		super(listener);
	}

	@Override
	public void onResponse(AutoPinParams params, DataSession dataSession) {
		NBDispatcher.getDispatcher().putNBRequestEvent(dataSession, this,
				80, params);
	}

	@Override
	public void onError(Payload payload, DataSession dataSession) {
		NBDispatcher.getDispatcher().putNBRequestEvent(dataSession, this,
				19, payload);
	}
	
	@Override
	public void onCancel(AutoPinParams params, DataSession dataSession) {
		NBDispatcher.getDispatcher().putNBRequestEvent(dataSession, this,
				81, params);
	}

	/**
	 * Progress callbacks queue nothing, so listeners get no event between the start of a request
	 * and its outcome.
	 */
	@Override
	public void onProgress(AutoPinParams params, DataSession dataSession) {

	}

	@Override
	public void onRequestProgress(int statusInfo, LaneInformation2 data) {
	
		
	}

	@Override
	public void onTimeout(AutoPinParams params, DataSession dataSession) {
		
		NBDispatcher.getDispatcher().putNBRequestEvent(dataSession, this,
				82, params);
		
	}

}
