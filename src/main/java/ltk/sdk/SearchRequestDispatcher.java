/*
 * Passes each search response, together with this dispatcher and the named item, to the shared
 * NBDispatcher as an event tagged 92.
 */
package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.jalnetec.nb.data.SearchResponse;
import com.evridor.connector.dispatch.NBDispatcher;

public class SearchRequestDispatcher extends AppRequestBase implements RequestEventSink {
    public SearchRequestDispatcher(IAppRequestListener listener) {
        super(listener);
    }

    @Override
    public void sendEvent(NamedItem namedItem, SearchResponse response) {
        NBDispatcher.getDispatcher().putNBRequestEvent(response, this, 
            92, namedItem);
    }
}
