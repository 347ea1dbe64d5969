package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * The handler that runs a place search (e.g. fuel stations) with the server, one at a time, and
 * reads the paging part of its replies.
 */
public abstract class SearchEngine implements LaneInformation2 {
    protected boolean inProgress;

    public abstract void request(PlaceSearch search);

    @Override
    public boolean isRequestInProgress() {
        return inProgress;
    }

    /** The paging state of a reply: the state of its iter-result, or null. */
    protected Object getResultTag(XmlNode response) {
        XmlNode iter = ElementUtil.getChild(response, "iter-result");
        return iter != null ? iter.getAttribute("state") : null;
    }

    /** False when the reply has no iter-result or marks it exhausted. */
    protected boolean hasMoreResults(XmlNode response) {
        XmlNode iter = ElementUtil.getChild(response, "iter-result");
        return iter != null && !ElementUtil.hasChild(iter, "exhausted");
    }
}
