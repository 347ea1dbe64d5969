/*
 * Forwards each route response, with this dispatcher and its source, to the shared NBDispatcher as
 * an event tagged 97.
 */
package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class RouteRequestDispatcher extends 
AppRequestBase implements RouteEventSink {
    public RouteRequestDispatcher(IAppRequestListener listener) {
        super(listener);
    }

    @Override
    public void sendEvent(CouponImageSource source, RouteResponse routeResonse) {
        NBDispatcher.getDispatcher().putNBRequestEvent(
        		routeResonse, this, 97, source);
    }
}
