package ltk.sdk;

import com.jalnetec.b.a.d;
import com.jalnetec.b.p;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.wqumyihhna;

public class StatusResponseHandler extends BaseLoyaltyHandler implements RequestListener4 {
    EnrollLoyaltyRequest requestTask;
    ResultListener6 sink;

    public StatusResponseHandler(ResultListener6 listener, wqumyihhna ctx) {
        super(listener, ctx);
        sink = listener;
    }

    private Labeled parseStatus(p node) {
        DefaultResponse item = new DefaultResponse();
        item.setStatus(d.b(node, "status"));
        item.setDescription(d.b(node, "description"));
        return item;
    }

    /**
     * beginResponse runs first, and endResponse always runs, with null on success. Any exception
     * is reported as NBException code 66, including one thrown by the listener.
     */
    @Override
    public void handleResponse(NetworkRequest request, p node) {
        NBException exc = null;
        try {
            try {
                super.beginResponse();
                Labeled item = parseStatus(node);
                sink.onResult(item, this);
                return;
            } catch (Exception ex) {
                exc = new NBException(66, ex);
            }
        } finally {
            super.endResponse(exc);
        }

    }

    /**
     * Each completion builds a new request, replaces the previous requestTask and submits it.
     */
    @Override
    public void onComplete(RequestHolder reqItem) {
        requestTask = new EnrollLoyaltyRequest(reqItem, this);
        super.submitRequest(requestTask);
    }
}
