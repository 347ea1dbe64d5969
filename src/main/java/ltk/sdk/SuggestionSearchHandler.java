/*
 * Keeps at most one active SearchRequest2 and maps its network callbacks onto
 * SuggestSearchListener events. execute and cancelRequest cancel the active request before
 * replacing or clearing it, and onResponse ignores any request marked cancelled, so a superseded
 * search's late response never reaches the listener. execute, onResponse and cancelRequest share
 * the object's lock; the other callbacks do not take it.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.internal.data.SuggestParser;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;
import com.jalnetec.nb.search.singlesearch.SuggestResult;
import com.jalnetec.nb.search.singlesearch.SuggestSearchListener;

/**
 * Runs suggestion searches and reports their events and results to a
 * {@link SuggestSearchListener}.
 */
public class SuggestionSearchHandler extends SingleSearch implements RequestListener
{
	private SearchRequest2 activeRequest;
	private SuggestSearchListener listener;

	/**
	 * The context is neither checked nor stored.
	 */
	public SuggestionSearchHandler(SuggestSearchListener listener,
			NBContext context)  {
		if (listener == null) {
			throw new IllegalArgumentException(
					"suggestion search listener parameter is null");
		}
		this.listener = listener;
	}

	/**
	 * Starts the search request, cancelling the request that is still active, if any.
	 *
	 * @param ssrequest
	 *            the search request
	 */
	@Override
	public synchronized void execute(SingleSearchRequest2 ssrequest) {

		// A new search supersedes the old one, which is cancelled rather than left to report
		// results.
		if (activeRequest != null) {
			activeRequest.cancel();
		}

		activeRequest = new SearchRequest2(ssrequest, this, 2);

		// Fire request start event
		listener.onRequestStart(this);
		Logger.log("startRequest : SuggestionSearchHandlerImpl",
				2199023255552L);
		activeRequest.start();
	}

	/**
	 * onSent is reported as a cancellation.
	 */
	@Override
	public void onSent(NetworkRequest request) {
		listener.onRequestCancelled(this);
	}

	@Override
	public void onProgress(NetworkRequest request, int percent) {
		listener.onRequestProgress(percent, this);
	}

	@Override
	public synchronized void onResponse(NetworkRequest request,
			XmlNode data) {
		SearchRequest2 sr = (SearchRequest2) request;

		// Parsed suggestions go out before the completion event, and a parse or listener failure
		// becomes an INTERNAL_ERROR event. activeRequest is not cleared here.
		if (sr.isCancelled() == false) {

			try {
				SuggestResult srp = SuggestParser.parseSuggestMatches(
						data, sr);
				Logger.log("requestComplete : SuggestionSearchHandlerImpl",
						2199023255552L);
				listener.onSuggestResult(srp, this);
				listener.onRequestComplete(this);
			} catch (Exception e) {
				Logger.log(
						"Internal Exception on Suggestion Search Handling",
						2199023255552L, Logger.LEVEL_WARNING);
				Logger.logException(e, 2199023255552L,
						Logger.LEVEL_WARNING);
				listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);
			}
		}
	}

	@Override
	public void onFailed(NetworkRequest request,
			NBException nbe) {
		// The request must be a SearchRequest2, and its original search request goes with the
		// error. onRequestError follows even when request is null.
		if (request != null) {
			listener.onError(nbe, this, ((SearchRequest2) request)
					.getSearchRequest());
		}
		listener.onRequestError(nbe, this);
	}

	@Override
	public void onFinished(NetworkRequest request) {
		// Reports a keyword result for the original search request, then a timeout.
		if (request != null)
			listener.onKeywordResult(this, ((SearchRequest2) request)
					.getSearchRequest());
		listener.onRequestTimedOut(this);
	}

	/**
	 * Cancels the active search request, if any.
	 */
	@Override
	public synchronized void cancelRequest() {
		if (activeRequest != null) {
			activeRequest.cancel();
			activeRequest = null;
		}
	}
}
