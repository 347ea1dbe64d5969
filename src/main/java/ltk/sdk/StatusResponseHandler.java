/*
 * Handles a status response by parsing its "status" and "description" into a DefaultResponse and
 * passing it to the listener, bracketed by the base class's beginResponse and endResponse.
 * onComplete creates the EnrollLoyaltyRequest and registers it with the base handler.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBContext;

public class StatusResponseHandler extends BaseLoyaltyHandler implements RequestListener4 {
    EnrollLoyaltyRequest requestTask;
    ResultListener6 sink;

    public StatusResponseHandler(ResultListener6 listener, NBContext ctx) {
        super(listener, ctx);
        sink = listener;
    }

    private Labeled parseStatus(XmlNode node) {
        DefaultResponse item = new DefaultResponse();
        item.setStatus(ElementUtil.getString(node, "status"));
        item.setDescription(ElementUtil.getString(node, "description"));
        return item;
    }

    @Override
    public void onResponse(NetworkRequest request, XmlNode node) {
        NBException exc = null;
        try {
            // endResponse always runs from the finally block, even after the early return. exc
            // stays null on success, and any exception is wrapped as INTERNAL_ERROR.
            try {
                super.beginResponse();
                Labeled item = parseStatus(node);
                sink.onResult(item, this);
                return;
            } catch (Exception ex) {
                exc = new NBException(NBException.INTERNAL_ERROR, ex);
            }
        } finally {
            super.endResponse(exc);
        }

    }

    @Override
    public void onComplete(RequestHolder reqItem) {
        // Creates the request from the completed holder and hands it to the base handler.
        requestTask = new EnrollLoyaltyRequest(reqItem, this);
        super.setRequest(requestTask);
    }
}
