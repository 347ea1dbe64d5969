package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.RequestContext;

public abstract class RequestHandler2 implements LaneInformation2 {

    /**
     * Protected, so instances come from subclasses or from create.
     */
    protected RequestHandler2() {}

    /**
     * Creates a request handler backed by a <code>GeocodeRequest2</code>.
     *
     * @param handler The listener for the request.
     * @param obj     The context passed to the request.
     */
    public static RequestHandler2 create(RequestListener handler, RequestContext obj) {
        // Always returns a GeocodeRequest2, whatever context is passed.
        return new GeocodeRequest2(handler, obj);
    }

    public abstract void handle(RequestResult resultobj);
}
