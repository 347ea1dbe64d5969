package ltk.sdk;

import com.evridor.common.LTKContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Asks the server how far each named category has got (query "sync-status"), and hands the
 * answer to the receiver as one Segment a category. A failure reaches the receiver's onError:
 * 1 the server could not be reached, 4 no answer in time, else the server's error code.
 */
public class SyncStatusRequest extends AbstractRequest {
    private final String[] names;
    private final SegmentsReceiver receiver;

    public SyncStatusRequest(String[] names, SegmentsReceiver receiver) {
        this.names = names;
        this.receiver = receiver;
    }

    /** Sends the request through the runtime of the context. */
    public void start(LTKContext context) {
        start();
    }

    @Override
    protected String getType() {
        return "sync-status";
    }

    @Override
    public void addQueryParams(XmlNode query) {
        for (int i = 0; i < names.length; i++) {
            ElementUtil.setString(new XmlNode("category", query), "name", names[i]);
        }
    }

    @Override
    public void onResponse(NetworkRequest req, XmlNode reply) {
        Vector segments = new Vector();
        for (Enumeration e = reply.getChildren("segment"); e.hasMoreElements();) {
            XmlNode node = (XmlNode) e.nextElement();
            segments.addElement(new Segment(ElementUtil.getString(node, "name"),
                    (int) ElementUtil.getUint(node, "count", 0)));
        }
        Segment[] result = new Segment[segments.size()];
        segments.copyInto(result);
        receiver.setSegments(result);
    }

    @Override
    public void onFailed(NetworkRequest req, NBException e) {
        receiver.onError(SyncErrors.codeOf(e), e.getMessage());
    }

    @Override
    public void onFinished(NetworkRequest req) {
        receiver.onError(SyncErrors.TIMEOUT, "timed out");
    }
}
