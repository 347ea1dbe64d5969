/*
 * Runs single searches for a SingleSearchListener. execute wraps the parameters in a
 * SearchRequest2 of kind 1 with this handler as its listener and starts it; the network callbacks
 * then come back here and become listener calls. onResponse parses a reply into a SearchResultSet
 * with its paging data. execute, onResponse and cancelRequest share activeRequest and synchronize
 * on this handler.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.ProxmatchContentParser;
import com.jalnetec.nb.internal.data.SearchResultParser;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchListener;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;
import com.jalnetec.xml.XmlNode;

/**
 * Runs one single search at a time and reports it to a SingleSearchListener. A new execute
 * cancels the previous search; a reply that comes for a replaced or cancelled search is dropped.
 */
public class SingleSearchHandler extends SingleSearch implements RequestListener {
	private final SingleSearchListener listener;
	private SearchRequest2 activeRequest;

	public SingleSearchHandler(SingleSearchListener listener, NBContext context) {
		if (listener == null)
			throw new IllegalArgumentException("single search listener parameter is null");
		this.listener = listener;
	}

	@Override
	public synchronized void execute(SingleSearchRequest2 request) {
		// The old request is cancelled before the field is replaced, so a late reply of it no
		// longer matches activeRequest.
		if (activeRequest != null)
			activeRequest.cancel();
		activeRequest = new SearchRequest2(request, this, 1);
		requestInProgress = true;
		listener.onRequestStart(this);
		Logger.trace("startRequest : SingleSearchHandler", 2199023255552L);
		activeRequest.start();
	}

	@Override
	public void onSent(NetworkRequest request) {
		requestInProgress = false;
		listener.onRequestCancelled(this);
	}

	@Override
	public void onProgress(NetworkRequest request, int progress) {
		listener.onRequestProgress(progress, this);
	}

	@Override
	public synchronized void onResponse(NetworkRequest request, XmlNode response) {
		// Compared by reference; after cancelRequest the field is null, so every reply mismatches.
		if (activeRequest != request)
			return;
		requestInProgress = false;
		// Any exception from parsing or from the two listener calls is reported as INTERNAL_ERROR.
		// If onSearchResult throws, onRequestComplete is skipped and onRequestError follows.
		try {
			SearchResultSet results = SearchResultParser.parseSearchResults(response, activeRequest);
			results.setIterState(getIterState(response));
			results.setExhausted(isExhausted(response));
			results.setResultDescription(readResultDescription(response));
			// the movies of a movie list (or of a theater), each with the filter that asks for its showtimes
			ProxmatchContentParser.parseProxmatchContents(response, results, activeRequest);
			listener.onSearchResult(results, this);
			listener.onRequestComplete(this);
		} catch (Exception e) {
			Logger.log("Internal Exception on Single Search Handling", 2199023255552L, Logger.LEVEL_WARNING);
			Logger.logException(e, 2199023255552L, Logger.LEVEL_WARNING);
			listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);
		}
	}

	@Override
	public void onFailed(NetworkRequest request, NBException error) {
		// Unlike onResponse, this does not check which request failed.
		requestInProgress = false;
		listener.onRequestError(error, this);
	}

	@Override
	public void onFinished(NetworkRequest request) {
		requestInProgress = false;
		listener.onRequestTimedOut(this);
	}

	@Override
	public synchronized void cancelRequest() {
		// Clearing the field makes onResponse drop any later reply; nothing is reported to the
		// listener here.
		if (activeRequest != null) {
			activeRequest.cancel();
			activeRequest = null;
		}
	}
}
