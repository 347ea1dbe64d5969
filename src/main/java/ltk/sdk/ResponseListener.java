package ltk.sdk;

import ltk.sdk.RequestListener;

/**
 * Receives the search result set together with its request message.
 */
public interface ResponseListener extends RequestListener {
	public void onData(SearchResultSet dataResponse, RequestMessage requestInfo);
}
