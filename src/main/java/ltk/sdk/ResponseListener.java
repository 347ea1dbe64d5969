/*
 * Listener extension that receives a search result set together with the request message that
 * produced it.
 */
package ltk.sdk;

import com.jalnetec.nb.NBListener;


public interface ResponseListener extends NBListener {
	public void onData(SearchResultSet dataResponse, RequestMessage requestInfo);
}
