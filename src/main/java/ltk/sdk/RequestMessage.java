package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A POI search handler that runs one request at a time (inProgress) and reads the extra parts of
 * its reply: the map content and the sources.
 */
public abstract class RequestMessage implements LaneInformation2 {
    protected boolean inProgress;

    public abstract void startRequest(PoiExtendedDetailSearch request);

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }

    /** The reply's map-content element, or null. */
    protected XmlNode parseMapContent(XmlNode reply) {
        return reply.getChild("map-content");
    }

    /** The reply's source elements, in reply order. */
    protected Vector parseSources(XmlNode reply) {
        Vector sources = new Vector();
        for (Enumeration e = reply.getChildren("source"); e != null && e.hasMoreElements();) {
            sources.addElement(e.nextElement());
        }
        return sources;
    }
}
