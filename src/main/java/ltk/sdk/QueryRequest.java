package ltk.sdk;

import com.jalnetec.nb.data.SearchQuery;
import com.jalnetec.nb.search.SearchResultsPage;

/**
 * A results page that also exposes the query behind it.
 */
public abstract class QueryRequest extends SearchResultsPage {
	/**
	 * protected constructor
	 */
	protected QueryRequest() {

	}
	
	/**
	 * get the original query
	 */
	 public abstract SearchQuery getQuery();

}
