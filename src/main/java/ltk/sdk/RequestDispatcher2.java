package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * Forwards requests to the shared NBDispatcher and receives their results through the
 * ResultListener it implements.
 */
public class RequestDispatcher2 extends AppRequestBase implements ResultListener {

	public RequestDispatcher2(IAppRequestListener listener) {
		super(listener);
	}

	/**
	 * Passes the request to the NBDispatcher, with this object as its
	 * listener.
	 */
	@Override
	public void deliver(QueryRequest nrq, SearchRequest3 nbreq) {
		NBDispatcher.getDispatcher().putNBRequestEvent(nbreq, this,
				21, nrq);
	}
}
