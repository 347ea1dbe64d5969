package ltk.sdk;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;
import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * The handler that runs a search for events, venues, movies or theaters with the server, one at a
 * time, and reads the paging part of its replies.
 */
public abstract class SearchRequest4 implements LaneInformation2 {
    protected boolean inProgress;

    /** The handler that runs event, venue, movie and theater searches for this listener. */
    public static SearchRequest4 create(ReplyListener listener, NBContext context) {
        if (context == null || !context.isValid()) {
            throw new IllegalArgumentException("Context either null or invalid");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null");
        }
        return new com.jalnetec.nb.search.event.internal.EventSearchRequest(listener, context);
    }

    public abstract void request(EventSearchQuery query);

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
