package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.ProxmatchContentParser;
import com.jalnetec.nb.internal.data.SearchExtrasParser;
import com.jalnetec.nb.internal.data.SearchResultParser;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;
import com.jalnetec.nb.search.singlesearch.WeatherSearchListener;

/**
 * Runs single weather searches and keeps at most one active SearchRequest2. execute cancels any
 * previous request before starting a new one, and cancelRequest cancels and forgets it. A response
 * is handled only if it comes from the current request; it is parsed into a SearchResultSet with
 * iteration state, exhaustion flag, proxmatch contents and extras, then passed to the
 * WeatherSearchListener. Other network events go to the listener directly. execute, onResponse and
 * cancelRequest synchronize on this object so they do not interleave.
 */
public class WeatherSingleSearchHandlerImpl extends SingleSearch implements RequestListener {
	private WeatherSearchListener listener;
	private SearchRequest2 activeRequest;

	public WeatherSingleSearchHandlerImpl(WeatherSearchListener listener, NBContext context) {
		// A null listener is rejected at construction, so later callbacks can call it without
		// checks.
		if (listener == null)
			throw new IllegalArgumentException("weather single search listener parameter is null");
		else {
			this.listener = listener;
			return;
		}
	}

	@Override
	public synchronized void execute(SingleSearchRequest2 request) {
		if (activeRequest != null)
			activeRequest.cancel();
		activeRequest = new SearchRequest2(request, this, 5);
		listener.onRequestStart(this);
		Logger.trace("startRequest : WeatherSingleSearchHandlerImpl", 2199023255552L);
		activeRequest.start();
	}

	@Override
	public void onSent(NetworkRequest request) {
		listener.onRequestCancelled(this);
	}

	@Override
	public void onProgress(NetworkRequest request, int progress) {
		listener.onRequestProgress(progress, this);
	}

	@Override
	public synchronized void onResponse(NetworkRequest request, XmlNode response) {
		// The identity check drops responses from requests that were cancelled or replaced.
		if (activeRequest == request)
			try {
				SearchResultSet results = SearchResultParser.parsePlaceResults(response, activeRequest);
				results.setIterState(getIterState(response));
				results.setExhausted(isExhausted(response));
				ProxmatchContentParser.parseProxmatchContents(response, results, activeRequest);
				SearchExtrasParser.parse(response, results);
				Logger.trace("requestComplete : WeatherSingleSearchHandlerImpl", 2199023255552L);
				// Results are delivered before the completion notice.
				listener.onSearchResult(results, this);
				listener.onRequestComplete(this);
			} catch (Exception e) {
				Logger.log("Internal Exception on " + "Weather Single Search Handling", 2199023255552L, Logger.LEVEL_WARNING);
				Logger.logException(e, 2199023255552L, Logger.LEVEL_WARNING);
				listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);
			}
	}

	@Override
	public void onFailed(NetworkRequest request, NBException error) {
		// Failure and finish events are forwarded without checking which request raised them.
		listener.onRequestError(error, this);
	}

	@Override
	public void onFinished(NetworkRequest request) {
		listener.onRequestTimedOut(this);
	}

	@Override
	public synchronized void cancelRequest() {
		if (activeRequest != null) {
			activeRequest.cancel();
			// Clearing the field makes any later response from the cancelled request fail the
			// identity check in onResponse.
			activeRequest = null;
		}
	}
}
