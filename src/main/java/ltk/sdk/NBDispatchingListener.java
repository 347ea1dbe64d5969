/*
 * Routes search results through the shared NBDispatcher instead of calling the app listener
 * directly; onData queues each result with its request message and this listener under event code
 * 16.
 */
package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

/**
 * 
 * NBDispatchingListener dispatches results through the NBDispatcher
 *
 */
public class NBDispatchingListener
    extends AppRequestBase
    implements ResponseListener {

    public NBDispatchingListener(IAppRequestListener appReqListener) {
        super(appReqListener);
    }

    @Override
    public void onData(SearchResultSet result, RequestMessage reqMsg) {
        NBDispatcher.getDispatcher().putNBRequestEvent(reqMsg, this, 16, result);
    }
    
}
