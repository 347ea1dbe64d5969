/*
 * Treats status 24 as a finished search whose data carries the results, which are logged and
 * passed to the ReplyListener. Every other status goes to SearchRequestBase.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.LaneInformation2;

public class SearchStatusHandler extends SearchRequestBase {

	public SearchStatusHandler(ReplyListener listener) {
		super(listener);
	}

	protected void notifySearchResults(POISearchResult result,
			SearchRequest4 request) {
		log("EventSearch got " + result.getPOICount() + " results.");

		// With no listener, the results are only logged.
		if (listener != null) {
			((ReplyListener) listener).onReply(result,
					request);
		}
	}

	@Override
	public void onRequestStatusUpdate(LaneInformation2 requestID, int status, NBException e,
			int index, java.lang.Object data) {
		switch (status) {
		// search finished, data holds the results
		case 24:
			notifySearchResults((POISearchResult) data,
					(SearchRequest4) requestID);
			break;
		default:
			super.onRequestStatusUpdate(requestID, status, e, index, data);
			break;
		}
	}
}
