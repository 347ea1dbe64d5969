/*
 * NBListener receiving a query together with its search request.
 */
package ltk.sdk;

import com.jalnetec.nb.NBListener;

public interface ResultListener extends NBListener {
		public void deliver(QueryRequest query, SearchRequest3 request);
}
