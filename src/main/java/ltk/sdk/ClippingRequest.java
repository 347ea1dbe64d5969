/*
 * Handles a clipping reply. onResponse parses the status and clipping-id children into a
 * DefaultContext and passes it to the owning ResultListener7, between the base handler's
 * beginResponse and endResponse. initRequest wraps the outgoing request in a ClippingListener
 * bound to this handler and registers it through setRequest.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.LoyaltyParameters;
import com.jalnetec.nb.NBException;

/**
 * The class which handles the clipping request.
 * 
 * 
 */
public class ClippingRequest extends BaseLoyaltyHandler 
                                                   implements ResponseHandler {

    /**
     * Same object as the handler given to the base constructor; it receives the parsed results.
     */
    ResultListener7                     owner;
    ClippingListener               clippingListener;

    public ClippingRequest(ResultListener7 logicHandler,
            LoyaltyParameters clipEvent) {
        super(logicHandler, clipEvent);
        this.owner = logicHandler;
    }

    /**
     * Only the status and clipping-id children are read; any other children of the reply are
     * ignored.
     */
    private NameSource parseClippingResponse(XmlNode responseRootElem) {
        DefaultContext context = new DefaultContext();

        context.setStatus(ElementUtil.getChild(responseRootElem,
                "status"));

        context.setClippingId(ElementUtil.getChild(responseRootElem,
                "clipping-id"));

        return context;
    }
    
    @Override
    public void onResponse(NetworkRequest request, XmlNode rootElem) {
        // Stays null on success. endResponse always runs, with any exception wrapped as
        // NBException code 66.
        NBException error = null;
        try {
            super.beginResponse();
        
            NameSource context = parseClippingResponse(rootElem);
            owner.onDataReady(context, this);
        } catch (Exception e) {
            error = new NBException(NBException.INTERNAL_ERROR, e);
        } finally {
            super.endResponse(error);
        }
    }

    
    @Override
    public void initRequest(RequestWrapper request){
        // Create a clipping listener for the current clipping request
        clippingListener = new ClippingListener(request, this);
        super.setRequest(clippingListener);
    }
    
}
