/*
 * Routes status updates for a store search. Status 90 hands the store results to a
 * ResultListener3, and every other status goes to the base class handler.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.LaneInformation2;

/**
 * Handles status updates of a search for stores.
 *
 */
public class StoreSearchRequest extends SearchRequestBase {

	public StoreSearchRequest(ResultListener3 listener) {
		super(listener);
	}

	protected void handleStoreResults(ItemCollection results, StoreRequest request) {
		// Logs the count first, for example "StoreRequest: count - 3 results;", and then notifies
		// the listener only if one is set.
		log(new StringBuffer("StoreRequest: ").append("count - ").append(results.getSize()).append(" results;").toString());
		if(listener != null)
			((ResultListener3) listener).onResult(results, request);

	}

	@Override
	public void onRequestStatusUpdate(LaneInformation2 request, int status,
			NBException exception, int progress, Object object) {
		switch (status) {
		// status 90 delivers the store results
		case 90:
			handleStoreResults((ItemCollection) object, (StoreRequest) request);
			break;
		default:
			super.onRequestStatusUpdate(request, status, exception, progress, object);
		}
	}
}
