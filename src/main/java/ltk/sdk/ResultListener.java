package ltk.sdk;

import com.jalnetec.nb.search.SearchResponseBase;

/**
 * Receives a query paired with a search request. It also inherits the search-response callbacks.
 */
public interface ResultListener extends SearchResponseBase {
		public void deliver(QueryRequest query, SearchRequest3 request);
}
